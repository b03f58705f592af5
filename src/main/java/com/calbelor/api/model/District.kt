package com.calbelor.api.model

/**
 * A district a hotel lies in.
 */
class District
