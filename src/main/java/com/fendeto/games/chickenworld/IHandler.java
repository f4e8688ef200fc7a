package com.fendeto.games.chickenworld;

/**
 * Lets the game reach its host: ad codes, events and screen tracking.
 */
public interface IHandler {
	/**
	 * The int codes go to the host as they are; this interface gives them no meaning.
	 */
	public void sendMessage(int message);

	public void sendEvent(String label);

	public void trackScreen(String name);
}
