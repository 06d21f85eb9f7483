package core.base.app.account;

/**
 * Holds the account cached by an earlier version of the app.
 */
public class AccountManager {

    private Account account;

    /** Replaces the cached account; null clears it. */
    public void setAccount(Account account) {
        this.account = account;
    }
}
