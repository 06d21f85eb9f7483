package core.base.common.text;

/**
 * Base of the message tables: classes whose static texts are chosen for the locale when they load.
 */
public class Messages {
}
