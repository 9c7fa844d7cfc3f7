package net.solriro.mamupart3;

/**
 * The screens only declare a field of this type.
 */
public class NotificationPanel {
}
