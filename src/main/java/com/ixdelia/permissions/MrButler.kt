package com.ixdelia.permissions

/**
 * Runtime permissions helper, built over the activity's permissions delegate.
 */
class MrButler(private val permissionsDelegate: PermissionsActivityDelegate)
