/*
 * Data keys holding the URL and app URL of marketing pushes.
 */
package ru.cyvatix.firebase

object MarketingFirebaseConstants {

	const val KEY_URL: String = "url"
	const val KEY_APP_URL: String = "app_url"
}
