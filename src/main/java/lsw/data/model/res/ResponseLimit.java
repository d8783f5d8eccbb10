/*
 * Pagination summary: whether more results exist, plus the total result count.
 */
package lsw.data.model.res;

public class ResponseLimit {
    public boolean hasMore;
    public int totalCount;
}
