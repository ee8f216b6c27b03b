package no.renrolor.innlogging.library.storage;

import android.accounts.Account;

/**
 * Where the refresh token lives: the AccountManager account, or the fallback preferences.
 */
public interface AccountManagerStorage {
    Account getAccountFallback();

    String getRefreshToken();

    boolean isFallback();

    void updateRefreshToken(String refreshToken);

    void removeFallbackAccountAndRefreshToken();

    void enableFallbackRefreshToken(String refreshToken);
}
