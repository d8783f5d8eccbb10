package com.fenbelix.model;

public final class R {
}
