/*
 * Holds the production and staging API base URLs; production is the stored default.
 */
package com.calbelor.core.developer

object CalbelorPlatforms {
    const val PROD_URL = "https://api.calbelor.com/"
    const val STAGING_URL = "https://api.beta.calbelor.com/"
}
