package ru.cyvatix.core.search;

/**
 * State of one search run; only SEARCHING means results may still be arriving.
 */
public enum CyvatixSearchStatus {
	/**
	 * This status means that current search has not started or finished
	 */
	IDLE,
	/**
	 * Search has been successfully finished<br><br>
	 */
	FINISHED,
	/**
	 * Search is performing<br><br>
	 */
	SEARCHING,
	/**
	 * Search has been canceled.<br>
	 * You should not to take care about this status, as it always only because you canceled search by yourself
	 */
	CANCELED,
	/**
	 * There is an error during search
	 */
	ERROR
}
