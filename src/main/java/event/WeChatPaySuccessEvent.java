/*
 * Fieldless class; an instance conveys meaning only by its type.
 */
package event;

public class WeChatPaySuccessEvent {
}
