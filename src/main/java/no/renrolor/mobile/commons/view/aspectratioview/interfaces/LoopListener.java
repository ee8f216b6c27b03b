package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

/**
 * LoopListener is used to give a list when can show a new item. You can use Build-in objects for you to easily see if you can place a new item
 */
public interface LoopListener {
    /**
     * This method will be called from the <code>loopToFindAvailableSpace</code>-method
     *
     * @param availableSpace       The available space where to place the view
     * @param currentLastShowSlots The current slots to check from
     * @return Return <i>true</i> to stop looping
     */
    boolean onNewSlotPresent(int availableSpace, int currentLastShowSlots);
}
