package com.ixdelia.permissions

/**
 * The activity side of runtime permission requests, which MrButler is built over.
 */
class PermissionsActivityDelegate
