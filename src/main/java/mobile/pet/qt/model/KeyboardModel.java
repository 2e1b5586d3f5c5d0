/*
 * Builds a list of keyboard skin entries from hard-coded image address lists, giving each entry a
 * display title and a usage figure computed from its address. createAll concatenates the five
 * getData lists in a fixed order, then walks the combined list by index. The index picks a title
 * by cycling through a fixed array, and the address's hash yields the count. Nothing is fetched or
 * cached: every call rebuilds all lists and objects from scratch, so repeated calls give equal
 * content but never shared objects.
 */
package mobile.pet.qt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘模型
 */
public class KeyboardModel {

    /**
     * In entries from createAll, this holds an image address exactly as written in the getData
     * lists, neither encoded nor checked.
     */
    public String url;
    /**
     * Not unique: ten titles are reused across all 71 entries that createAll produces.
     */
    public String name;
    /**
     * Computed rather than counted, so equal addresses always get equal values.
     */
    public int useCount;

    /**
     * Leaves url and name null and useCount 0 until the caller assigns them.
     */
    public KeyboardModel() {
    }

    /**
     * Stores the arguments with no validation.
     */
    public KeyboardModel(String url, String name, int useCount) {
        this.url = url;
        this.name = name;
        this.useCount = useCount;
    }

    /**
     * The order of concatenation fixes each entry's index, and through it both its title and its
     * position in the result. The 42 entries of getData come first, followed by 12, 5, 5 and 7
     * from the other lists, giving 71 in all.
     */
    public static List<KeyboardModel> createAll() {
        // These ten titles are reused in a cycle rather than matched to particular images.
        String[] names = new String[]{
                "键盘皮肤可爱蛙蛙日",
                "键盘皮肤可爱兔兔日",
                "你也需要一个重点色布偶",
                "面肥—兔兔出游记",
                "香喷喷的「柴犬吐司」",
                "键盘皮肤软萌猫咪",
                "键盘皮肤星星夜空",
                "键盘皮肤糖果乐园",
                "键盘皮肤粉色少女",
                "键盘皮肤清新绿意"
        };
        // getData returns a new list, so appending the other lists to it here changes no shared
        // state.
        List<String> data = getData();
        data.addAll(getData2());
        data.addAll(getData3());
        data.addAll(getData4());
        data.addAll(getData5());
        List<KeyboardModel> result = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String url = data.get(i);
            // The modulo wraps the index into the array, so titles repeat every ten entries. For
            // example, index 13 gets names[3] and index 70 gets names[0].
            String name = names[i%names.length];
            // pseudo use count derived from the url, kept within 800..9798
            int useCount = Math.abs(url.hashCode() % 9000) + 800;
            result.add(new KeyboardModel(url, name, useCount));
        }
        // Same size and order as the combined address list.
        return result;
    }


    /**
     * Each getData method returns a fresh mutable ArrayList, which createAll relies on when it
     * appends to this one.
     */
    public static List<String> getData() {
        List<String> data = new ArrayList<String>();
        // Order matters here: the position of each address decides which title it is paired with.
        data.add("https://shp.qpic.cn/cfwebcap/0/d75157b7b1dc7f49d40e9e2d916df615/0/?width=1242&height=873.jpg");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F0a6e842c-9608-8b92-2277-9d0b00bc9a8b%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716711195&t=7a6e7ce11d2975e2fc4543c6f3b48e19");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fac34e35f-22bd-549d-d1fe-7de900b65d07%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716711195&t=d5473e0b01f237e1d1eacee5b3095b27");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fbf5c78cd-ee82-ab72-44f3-fdbb5851226a%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716711195&t=e0fa8518fec4bf5dd18ef1b4cf2a2472");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fc89d4991-8268-3854-2b43-18779f7f7c51%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716711195&t=8684cfc70804a45f8586686bd8966558");
        data.add("https://inews.gtimg.com/newsapp_bt/0/14101500006/1000");
        data.add("https://c-ssl.dtstatic.com/uploads/item/202003/09/20200309201023_iyyqv.thumb.1000_0.jpg");
        data.add("https://img1.baidu.com/it/u=1424689078,947702799&fm=253&fmt=auto&app=138&f=JPEG?w=671&h=500");
        data.add("https://img2.baidu.com/it/u=173620503,883218200&fm=253&fmt=auto&app=138&f=JPEG?w=659&h=500");
        data.add("https://img12.360buyimg.com/imgzone/jfs/t1/93977/24/31278/115519/63620842E8946a4af/a0d4c11cd047556b.jpg");
        data.add("https://img1.baidu.com/it/u=1134133479,3417530616&fm=253&fmt=auto&app=138&f=JPEG?w=815&h=800");
        data.add("http://img1.baidu.com/it/u=262370357,512829809&fm=253&app=138&f=JPEG?w=1068&h=800");
        data.add("http://img1.baidu.com/it/u=3387798737,2451215388&fm=253&app=138&f=JPEG?w=1102&h=800");
        data.add("http://img0.baidu.com/it/u=475900296,2983903363&fm=253&app=138&f=JPEG?w=1079&h=800");
        data.add("https://img1.baidu.com/it/u=1356699893,2806393419&fm=253&fmt=auto&app=138&f=JPEG?w=643&h=500");
        data.add("https://img2.baidu.com/it/u=1432364614,337303696&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=363");
        data.add("https://img1.baidu.com/it/u=2802452005,3802039933&fm=253&fmt=auto&app=138&f=JPEG?w=711&h=500");
        data.add("https://img2.baidu.com/it/u=265315053,263096805&fm=253&fmt=auto&app=138&f=JPEG?w=599&h=500");
        data.add("https://tingbiao.wang/pf/res/it/a74773c0-d881-11ea-8b6e-0800200c9a66_990x854_9.jpg");
        data.add("https://n.sinaimg.cn/sinakd10111/375/w1125h850/20201207/291e-keyancw6992603.jpg");
        data.add("https://img2.baidu.com/it/u=1316926169,523824319&fm=253&fmt=auto&app=138&f=PNG?w=625&h=500");
        data.add("https://img0.baidu.com/it/u=317746822,1864011187&fm=253&fmt=auto&app=138&f=JPEG?w=613&h=500");
        // This address appears again in getData3, so createAll yields two entries with the same
        // address and count. Here it sits at index 22 and is titled names[2]; the copy lands at
        // index 58 and is titled names[8].
        data.add("https://i2.hdslb.com/bfs/archive/0bc19070b771ce76124e548183389bedb35f8a87.jpg");
        data.add("https://img02.sogoucdn.com/app/a/100540022/2017060322332988460852.jpg");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F01028o013fatjf5mgur010k1ko22uueesd%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716711168&t=8786652c7eb0f7b17c4fbf20e274673c");
        data.add("http://img2.baidu.com/it/u=2325215110,2033586443&fm=253&app=138&f=JPEG?w=775&h=579");
        data.add("http://img2.baidu.com/it/u=3388166495,935839402&fm=253&app=138&f=JPEG?w=962&h=800");
        data.add("http://img2.baidu.com/it/u=4281558991,2596505916&fm=253&app=138&f=JPEG?w=989&h=739");
        data.add("https://c-ssl.dtstatic.com/uploads/blog/202205/09/20220509142839_dcad8.thumb.1000_0.jpeg");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F202004%2F19%2F20200419113656_tvisi.thumb.1000_0.jpeg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716711332&t=386a984e4795afba4d0b9d11a9e86a4f");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjA6rA0NIq4jS9fJ6tGVNxaqlnibEGvWhkxp1lo8wW3n5GiaoI0DqG6sCpQ/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjArMHRtz76NLmuqkMPxjgTPLx501pibJUMc90dW5ibkArLTC3eQrx7FldA/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAugpDIIeDoWMjnUeX38DC4HaiatIfqmmeKnrDuRNZfkLvwHeUR50WgibA/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAYTa1MHIiaMuZNPibgUNsPqbWNm3p9PFWG5NrMtD1587yxUMYvA8WhxHA/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAsTziarcqOop3XpLUvjJeEKhtSgicoK5iaeTcccegx6wU1tPjRH821Gia7A/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAN9BUuNqBqo4E4icEYicVEzzsDUuHW3gKL3E6RiblwlkXrB8mQqnnmQkKg/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAXbiaHeQiat7rYQJD9nbYmPJ91y7ibHQaxEaK4JRBfHPxMpquHNZB5ciaFA/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAdpqcHV8hb78SdnhiaOkaakhMaT9sZFtP7Z8wDiauqudia4xFGwowRxGKw/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAIeMNtZE8fcRZnZqB3KqvxiaB4f3Bb5lmG8liabnH5UEc5Lo0H4uGhGuw/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAD5FbEcp7SAl525q0Pd5Rx6ibiamIoH8q1dWLaK39QbsvJMX2RZ6vJaGg/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjASxlPia3MIhUElRLBw50yib5UsrBhEY15ZzPsiax1LRhjg2hjC28Um9LYw/640?wx_fmt=jpeg");
        data.add("https://mmbiz.qpic.cn/mmbiz_jpg/GicKPQqfLTadq1WRIp0icogHDEGWHSBNjAJN0lSa3sEmibpaNePHY19pyNynSOamYqtK3y7yHibTKXWZ6tznYJuWicg/640?wx_fmt=jpeg");
        return data;
    }

    /**
     * Appended right after the 42 entries of getData, so its first address has index 42 and gets
     * names[2].
     */
    public static List<String> getData2() {
        List<String> data = new ArrayList<String>();
        data.add("https://i1.hdslb.com/bfs/archive/a6ea0e6a0e7dbe3e90e684278ab3509a5d536812.jpg");
        data.add("https://n.sinaimg.cn/sinacn00/484/w750h1334/20180505/7469-fzyqqir0803405.png");
        data.add("https://shp.qpic.cn/cfwebcap/0/b772091dcfdcbc55ac2b9607b489aace/0/?width=1242&height=873.jpg");
        data.add("https://img0.baidu.com/it/u=3804680700,4232668817&fm=253&fmt=auto&app=138&f=JPEG?w=640&h=479");
        data.add("https://shp.qpic.cn/cfwebcap/0/84cde71f4726252f46ca2a6ee5f74768/0/?width=1242&height=873.jpg");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F01028o013fatjf5mgur010k1ko22uueesd%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716712104&t=c2d1c16186328aa66c8980096b3cd438");
        data.add("https://img1.baidu.com/it/u=1466856054,2737738966&fm=253&fmt=auto&app=120&f=GIF?w=712&h=486");
        data.add("https://img2.baidu.com/it/u=3982666905,639318496&fm=253&fmt=auto&app=138&f=JPEG?w=644&h=500");
        data.add("https://img1.baidu.com/it/u=430113559,3072235383&fm=253&fmt=auto&app=138&f=JPEG?w=711&h=500");
        data.add("https://img0.baidu.com/it/u=1780229043,4050198834&fm=253&fmt=auto&app=138&f=JPG?w=692&h=500");
        data.add("https://img2.baidu.com/it/u=3205626804,350818732&fm=253&fmt=auto&app=138&f=GIF?w=644&h=500");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F322bf380-e257-5eb1-b57e-97b1324b3298%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716712195&t=53e401457b0dc22f39c27b1eeecbfb2a");
        return data;
    }

    /**
     * Follows getData and getData2, so its entries start at index 54 with names[4].
     */
    public static List<String> getData3() {
        List<String> data = new ArrayList<String>();
        data.add("https://img0.baidu.com/it/u=3158718912,4258202438&fm=253&fmt=auto&app=138&f=JPEG?w=645&h=500");
        data.add("https://mime.baidu.com/upload/imags/2015/12/04/t6y44i4531.png");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg1.gamersky.com%2Fupimg%2Fpic%2F2022%2F11%2F04%2Fsmall_202211041723073076.jpg&refer=http%3A%2F%2Fimg1.gamersky.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716712768&t=bc761062bbfd4dee4a95612eece6a3a8");
        data.add("https://clubimg.club.vmall.com/data/attachment/forum/201910/21/154917w9ixouwsoymcqzfk.jpg");
        // Repeats an address from getData, and no de-duplication is done anywhere.
        data.add("https://i2.hdslb.com/bfs/archive/0bc19070b771ce76124e548183389bedb35f8a87.jpg");
        return data;
    }

    /**
     * Starts at index 59 (42 + 12 + 5), so its first entry is titled names[9].
     */
    public static List<String> getData4() {
        List<String> data = new ArrayList<String>();
        data.add("https://img2.baidu.com/it/u=3422874536,898150106&fm=253&fmt=auto&app=138&f=JPEG?w=653&h=500");
        data.add("http://img0.baidu.com/it/u=631102403,2387713612&fm=253&app=138&f=JPEG?w=671&h=500");
        data.add("https://img0.baidu.com/it/u=1702662074,1531799984&fm=253&fmt=auto&app=138&f=JPEG?w=737&h=500");
        data.add("https://inews.gtimg.com/newsapp_bt/0/12874780289/1000");
        data.add("https://img2.baidu.com/it/u=1633913943,353761847&fm=253&fmt=auto&app=138&f=JPEG?w=655&h=500");
        return data;
    }

    /**
     * The last list covers indices 64 to 70, and index 70 wraps back to names[0].
     */
    public static List<String> getData5() {
        List<String> data = new ArrayList<String>();
        data.add("https://img0.baidu.com/it/u=3316966589,1318383004&fm=253&fmt=auto&app=138&f=JPEG?w=651&h=500");
        data.add("https://img2.baidu.com/it/u=3853901812,2209293947&fm=253&fmt=auto&app=138&f=JPG?w=500&h=400");
        data.add("https://img0.baidu.com/it/u=3593125284,2696593581&fm=253&fmt=auto&app=138&f=JPEG?w=568&h=500");
        // This address shares its image path with the last one in this list but differs in its
        // query, so the two are different strings and their counts can differ.
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fbda96a20-aaca-dde9-be04-a3a5bca199cf%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716716468&t=dfe15d4bdf3ec53b8b2e2186d68d4997");
        data.add("https://img2.baidu.com/it/u=4136866419,571981778&fm=253&fmt=auto&app=138&f=JPEG?w=613&h=500");
        data.add("https://img0.baidu.com/it/u=767621620,480710647&fm=253&fmt=auto&app=138&f=JPEG?w=663&h=500");
        data.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fbda96a20-aaca-dde9-be04-a3a5bca199cf%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1716716111&t=7d9c2ee24a0253686454c976301ef3af");
        return data;
    }

}
