package net.solriro.yadopart4;

/**
 * The screens only declare a field of this type.
 */
public class NotificationPanel {
}
