package com.calbelor.di;

public final class R {
}
