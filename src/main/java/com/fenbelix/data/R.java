package com.fenbelix.data;

public final class R {
}
