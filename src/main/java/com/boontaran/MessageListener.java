/*
 * Adapts scene2d's generic event listener to plain string messages: handle ignores every event
 * that is not a MessageEvent and passes the text of the rest to the subclass's receivedMessage.
 */
package com.boontaran;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Receives the messages that actors fire as a MessageEvent.
 */
public abstract class MessageListener implements EventListener {

	public static class MessageEvent extends Event {
		public final String message;

		public MessageEvent(String message) {
			this.message = message;
		}
	}

	@Override
	public boolean handle(Event event) {
		if (!(event instanceof MessageEvent)) return false;
		receivedMessage(((MessageEvent) event).message);
		// Returns false even after a message is delivered, so the event is never marked handled by
		// this listener.
		return false;
	}

	protected abstract void receivedMessage(String message);
}
