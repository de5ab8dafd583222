/*
 * Groups channel entries under a category id and name; data starts empty rather than null.
 */
package com.pellavia.www.company.nanfeng.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Subscribe2Sub implements Serializable {

    public int id;
    public int catId;
    public String catName;
    public List<Column2Entity> data = new ArrayList<>();
}
