/*
 * No fields. ChatHistoryManager posts it after deleting a conversation's rows.
 */
package event;

public class ClearDBMessageEvent {
}
