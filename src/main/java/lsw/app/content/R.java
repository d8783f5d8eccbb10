package lsw.app.content;

public final class R {}
