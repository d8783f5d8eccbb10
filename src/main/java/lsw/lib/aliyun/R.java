package lsw.lib.aliyun;

public final class R {
}
