package com.calbelor.core.hotel;

public final class R {
}
