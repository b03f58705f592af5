package com.ixdelia.core.socialauth.wechat;

public final class R {}
