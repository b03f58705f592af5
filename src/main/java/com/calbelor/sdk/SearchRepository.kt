package com.calbelor.sdk

/**
 * The hotel search; the database's graph takes it without calling it.
 */
interface SearchRepository
