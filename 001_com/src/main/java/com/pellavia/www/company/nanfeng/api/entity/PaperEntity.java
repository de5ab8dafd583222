/*
 * Models one newspaper edition two ways: DataBean holds the paper's name, time, times, papers and
 * its page images with tappable sections, and the Data2Bean list holds the catalog. A page area
 * (SectionBean) and a catalog line (NewstitleBean) carry the same contentid and paper_id pair, so
 * either can lead to the same article. Only the page and catalog beans implement Parcelable;
 * PaperEntity, DataBean and PapersBean do not. Each Parcelable writes and reads its fields in one
 * fixed order that both sides must share.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One edition of a newspaper (v4/paper/getPaper): data.newsB holds its pages (image and tappable
 * sections), data2 its catalog (page name and article titles). The beans travel in Bundles.
 */
public class PaperEntity {
    /**
     * Either field stays null when the answer omits it, so check before use.
     */
    private DataBean data;
    private List<Data2Bean> data2;

    public DataBean getData() {
        return data;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    /**
     * Not Parcelable, unlike its NewsBBean pages, so only the page list, not the whole DataBean,
     * can go into a Parcel.
     */
    public static class DataBean {
        private String paperName;
        private String time;
        private List<String> times;
        private List<PapersBean> papers;
        private List<NewsBBean> newsB;

        public String getPaperName() {
            return paperName;
        }

        public String getTime() {
            return time;
        }

        public List<String> getTimes() {
            return times;
        }

        public List<PapersBean> getPapers() {
            return papers;
        }

        /**
         * Id and name of one paper; plain data, not Parcelable.
         */
        public static class PapersBean {
            private int paperId;
            private String name;

            public int getPaperId() {
                return paperId;
            }

            public String getName() {
                return name;
            }
        }

        public List<NewsBBean> getNewsB() {
            return newsB;
        }

        /**
         * One page: its image and the areas that open an article.
         */
        public static class NewsBBean implements Parcelable {
            private String news_img;
            private List<SectionBean> section;

            public String getNews_img() {
                return news_img;
            }

            public List<SectionBean> getSection() {
                return section;
            }

            /**
             * Reads in the order writeToParcel writes, the image string and then the section list;
             * a null list written by writeTypedList comes back as null.
             */
            protected NewsBBean(Parcel in) {
                news_img = in.readString();
                // Rebuilds each section through SectionBean.CREATOR, so SectionBean must stay
                // Parcelable.
                section = in.createTypedArrayList(SectionBean.CREATOR);
            }

            /**
             * Flags are unused; sections are written inline as typed objects without class names.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(news_img);
                dest.writeTypedList(section);
            }

            /**
             * 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Parcel and Bundle rebuild pages through this field, which must be public, static and
             * named CREATOR.
             */
            public static final Creator<NewsBBean> CREATOR = new Creator<NewsBBean>() {
                @Override
                public NewsBBean createFromParcel(Parcel in) {
                    return new NewsBBean(in);
                }

                // Returns an empty array of the requested size, which the caller fills.
                @Override
                public NewsBBean[] newArray(int size) {
                    return new NewsBBean[size];
                }
            };

            /**
             * An area of the page image (pos, the points of its outline) and what it opens (base).
             */
            public static class SectionBean implements Parcelable {
                private String pos;
                private String base;
                /**
                 * contentid and paper_id form the same pair NewstitleBean carries, linking a page
                 * area to a catalog line.
                 */
                private int contentid;
                private int paper_id;

                public int getContentid() {
                    return contentid;
                }

                public int getPaper_id() {
                    return paper_id;
                }

                public String getPos() {
                    return pos;
                }

                public String getBase() {
                    return base;
                }

                /**
                 * Order must match writeToParcel, two strings then two ints; a mismatch would read
                 * one field's bytes as another's.
                 */
                protected SectionBean(Parcel in) {
                    pos = in.readString();
                    base = in.readString();
                    contentid = in.readInt();
                    paper_id = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(pos);
                    dest.writeString(base);
                    dest.writeInt(contentid);
                    dest.writeInt(paper_id);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * NewsBBean's constructor rebuilds its section list with this creator.
                 */
                public static final Creator<SectionBean> CREATOR = new Creator<SectionBean>() {
                    @Override
                    public SectionBean createFromParcel(Parcel in) {
                        return new SectionBean(in);
                    }

                    @Override
                    public SectionBean[] newArray(int size) {
                        return new SectionBean[size];
                    }
                };
            }
        }
    }

    /**
     * One page of the catalog: its name and the titles on it.
     */
    public static class Data2Bean implements Parcelable {
        private String news_name;
        private List<NewstitleBean> newstitle;

        public String getNews_name() {
            return news_name;
        }

        public List<NewstitleBean> getNewstitle() {
            return newstitle;
        }

        /**
         * Mirrors writeToParcel: the page name, then the typed title list built with
         * NewstitleBean.CREATOR.
         */
        protected Data2Bean(Parcel in) {
            news_name = in.readString();
            newstitle = in.createTypedArrayList(NewstitleBean.CREATOR);
        }

        /**
         * Titles are written inline without class names, so the reader must use
         * NewstitleBean.CREATOR, as the constructor does.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(news_name);
            dest.writeTypedList(newstitle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The public static CREATOR that Parcel and Bundle use to rebuild catalog pages.
         */
        public static final Creator<Data2Bean> CREATOR = new Creator<Data2Bean>() {
            @Override
            public Data2Bean createFromParcel(Parcel in) {
                return new Data2Bean(in);
            }

            @Override
            public Data2Bean[] newArray(int size) {
                return new Data2Bean[size];
            }
        };

        /**
         * One catalog line: the article title and the contentid and paper_id pair that identifies
         * the article.
         */
        public static class NewstitleBean implements Parcelable {
            private String news_title;
            private int contentid;
            private int paper_id;

            public String getNews_title() {
                return news_title;
            }

            public int getContentid() {
                return contentid;
            }

            public int getPaper_id() {
                return paper_id;
            }

            /**
             * Reads title, contentid and paper_id in the write order; changing one side without
             * the other garbles all three.
             */
            protected NewstitleBean(Parcel in) {
                news_title = in.readString();
                contentid = in.readInt();
                paper_id = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(news_title);
                dest.writeInt(contentid);
                dest.writeInt(paper_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Data2Bean's constructor rebuilds its title list with this creator.
             */
            public static final Creator<NewstitleBean> CREATOR = new Creator<NewstitleBean>() {
                @Override
                public NewstitleBean createFromParcel(Parcel in) {
                    return new NewstitleBean(in);
                }

                @Override
                public NewstitleBean[] newArray(int size) {
                    return new NewstitleBean[size];
                }
            };
        }
    }
}
