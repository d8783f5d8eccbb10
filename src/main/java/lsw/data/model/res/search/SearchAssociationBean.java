/*
 * Holds one search-suggestion reply: the input text, a completion string and a list of suggested
 * strings.
 */
package lsw.data.model.res.search;

import java.util.List;

/**
 * 搜索联想返回Bean
 */
public final class SearchAssociationBean {

    public String input;
    public String autoComplete;

    public List<String> result;
}
