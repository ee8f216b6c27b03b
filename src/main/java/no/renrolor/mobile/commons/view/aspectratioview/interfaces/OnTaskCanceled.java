package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

/**
 * Task is used to report back whether the process performed by the thread should be canceled.
 */
public interface OnTaskCanceled {
    /**
     * Use to check if the associated thread should be canceled.
     * @return true if the thread should be canceled
     */

    boolean shouldCancel();
}
