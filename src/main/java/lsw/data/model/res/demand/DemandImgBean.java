/*
 * Holder for one image: position, local and network paths, the isNetWork flag and a percentage.
 */
package lsw.data.model.res.demand;

public class DemandImgBean {
        public int position;
        public boolean isNetWork;
        public String imageLocalPath;
        public String imageNetWorkPath;
        public int percentage;
    }
