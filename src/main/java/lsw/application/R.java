package lsw.application;

public final class R {
}
