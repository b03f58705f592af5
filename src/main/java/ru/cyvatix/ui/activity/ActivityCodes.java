/*
 * Holds constant intent extra keys and an activity request code, grouped in nested interfaces.
 */
package ru.cyvatix.ui.activity;

public class ActivityCodes {

	public interface Extras {

		String EXTRA_IS_COMPLEX_SEARCH = "extra_is_complex_search";
		String EXTRA_STATE = "state_extra";
	}

	public interface RequestCodes {

		int TICKET_DETAILS_REQUEST_CODE = 1;
	}
}
