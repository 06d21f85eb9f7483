package core.base.app.account;

/**
 * An account cached by an earlier version of the app.
 */
public class Account {
}
