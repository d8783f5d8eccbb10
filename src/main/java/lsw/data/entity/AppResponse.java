/*
 * Generic holder whose data field takes the payload type T.
 */
package lsw.data.entity;

/**
 * Response envelope of the api: {"code":200,"message":"…","data":…}.
 */
public class AppResponse<T> {

    public int code;
    public String message;
    public T data;
}
