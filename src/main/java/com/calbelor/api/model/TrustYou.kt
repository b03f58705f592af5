package com.calbelor.api.model

/**
 * A hotel's TrustYou review summary.
 */
class TrustYou
