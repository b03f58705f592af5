package ru.cyvatix.core.remoteconfig;

public final class R {
}
