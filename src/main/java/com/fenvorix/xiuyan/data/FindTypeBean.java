/*
 * Entry with an id, a title and a name; unlike the response beans, it is not an envelope.
 */
package com.fenvorix.xiuyan.data;

public class FindTypeBean {
    private String id;
    private String title;
    private String name;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
