/*
 * Selectable list item that can hold ids and names in several alternative fields. It reports one
 * id and one name, each taken from the first non-empty field in a fixed priority order. Only id,
 * name, typex and isSelect have setters in this class. Emptiness is judged by
 * StringUtil.isEmptyString.
 */
package com.melnefen.cvaar.bean.volunteer;

import com.melnefen.cvaar.utils.StringUtil;

public class VolunteerRegisterParam {

    private String id;
    private String name;
    private boolean isSelect;

    private String n_id;
    private String n_name;

    private String sid;
    private String sname;

    private String zid;
    private String areaname;

    private String cid;
    private String cityname;

    private String aid;
    private String area_teamname;

    private String tid;
    private String city_teamname;

    private String teamname;
    private String typex;

    /**
     * Priority is tid, cid, aid, zid, sid, n_id, then id, which differs from the field order
     * above. For example, with tid empty and cid "12", the result is "12" even when id is set. If
     * every field is empty, id is returned as-is and may be null.
     */
    public String getId() {
        if (!StringUtil.isEmptyString(tid)) {
            return tid;
        } else if (!StringUtil.isEmptyString(cid)) {
            return cid;
        } else if (!StringUtil.isEmptyString(aid)) {
            return aid;
        } else if (!StringUtil.isEmptyString(zid)) {
            return zid;
        } else if (!StringUtil.isEmptyString(sid)) {
            return sid;
        } else if (!StringUtil.isEmptyString(n_id)) {
            return n_id;
        } else {
            return id;
        }
    }

    /**
     * Priority is teamname, city_teamname, area_teamname, sname, n_name, name, cityname, then
     * areaname. Unlike getId, this returns "" instead of null when all of them are empty.
     */
    public String getName() {
        if (!StringUtil.isEmptyString(teamname)) {
            return teamname;
        } else if (!StringUtil.isEmptyString(city_teamname)) {
            return city_teamname;
        } else if (!StringUtil.isEmptyString(area_teamname)) {
            return area_teamname;
        } else if (!StringUtil.isEmptyString(sname)) {
            return sname;
        } else if (!StringUtil.isEmptyString(n_name)) {
            return n_name;
        } else if (!StringUtil.isEmptyString(name)) {
            return name;
        } else if (!StringUtil.isEmptyString(cityname)) {
            return cityname;
        } else if (!StringUtil.isEmptyString(areaname)) {
            return areaname;
        }
        return "";
    }

    public String getTypex() {
        return typex;
    }

    public void setTypex(String typex) {
        this.typex = typex;
    }

    /**
     * The int is stored as a decimal string; for example, 42 is stored as "42". getId returns it
     * only when every higher-priority id field is empty.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    /**
     * getName returns this only when teamname, city_teamname, area_teamname, sname and n_name are
     * all empty.
     */
    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The selection flag has no effect on what getId or getName return.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
