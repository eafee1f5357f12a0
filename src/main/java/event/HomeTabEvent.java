/*
 * Has no fields, so an instance signals only through its type.
 */
package event;

public class HomeTabEvent {
}
