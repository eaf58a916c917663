/*
 * Turns text into toneless pinyin by encoding each character as GB2312, turning its two bytes into
 * an area-position code and looking that code up in a sorted table. A static block parses
 * SYLLABLES once into the parallel arrays spells and codes and sets count. spell does the lookup
 * for one character, and getSpelling applies it to the text stored in the shared instance.
 * FirstLetterUtil keeps only the first letter of each syllable. Call setResource before
 * getSpelling.
 */
package com.cyveria.org.telebook;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Spells Chinese text in pinyin (toneless, lower case, ü written v), for sorting and filtering
 * contacts. The 3755 first-level GB2312 hanzi are ordered by pinyin, so a character's syllable is
 * the last one in SYLLABLES whose first area-position code is at or below the character's code.
 * Other characters, and hanzi outside that level, are kept as they are.
 */
public class CharacterParser {
    /** Each pinyin syllable followed by the area-position code of its first hanzi. */
    private static final String SYLLABLES = ""
            + "a1601ai1603an1616ang1625ao1628ba1637bai1655ban1663bang1678bao1690bei1713ben1728beng1732bi1738bia"
            + "n1762biao1774bie1778bin1782bing1788bo1803bu1822ca1833cai1834can1845cang1852cao1857ce1862ceng1867"
            + "cha1869chai1880chan1883chang1893chao1912che1921chen1927cheng1937chi1952chong1968chou1973chu1985c"
            + "huai2007chuan2008chuang2015chui2021chun2026chuo2033ci2035cong2047cou2053cu2054cuan2058cui2061cun"
            + "2069cuo2072da2078dai2084dan2102dang2117dao2122de2134deng2137di2144dian2163diao2179die2188ding220"
            + "1diu2210dong2211dou2221du2229duan2243dui2249dun2253duo2262e2274en2287er2288fa2302fan2310fang2327"
            + "fei2338fen2350feng2365fu2380ga2433gai2435gan2441gang2452gao2461ge2471gei2488gen2489geng2491gong2"
            + "504gou2519gu2528gua2546guai2552guan2555guang2566gui2569gun2585guo2588ha2594hai2601han2608hang262"
            + "7hao2630he2639hei2657hen2659heng2663hong2668hou2677hu2684hua2708huai2717huan2722huang2736hui2750"
            + "hun2771huo2777ji2787jia2846jian2863jiang2909jiao2922jie2950jin2977jing3003jiong3028jiu3030ju3047"
            + "juan3072jue3079jun3089ka3106kai3110kan3115kang3121kao3128ke3132ken3147keng3151kong3153kou3157ku3"
            + "161kua3168kuai3173kuan3177kuang3179kui3187kun3204kuo3208la3212lai3219lan3222lang3237lao3244lei32"
            + "53leng3266li3269lia3309lian3310liang3324liao3335lie3348lin3353ling3365liu3379long3390lou3405lu34"
            + "11lv3431luan3445lve3451lun3453luo3460ma3472mai3481man3487mang3502mao3508me3520mei3521men3537meng"
            + "3540mi3548mian3562miao3571mie3579min3581ming3587miu3593mo3594mou3617mu3620na3635nai3642nan3647na"
            + "ng3650nao3651ne3656nei3657nen3659neng3660ni3661nian3672niang3679niao3681nie3683nin3690ning3691ni"
            + "u3703nong3707nu3711nv3714nuan3715nve3716nuo3718o3722ou3723pa3730pai3736pan3742pang3750pao3755pei"
            + "3762pen3771peng3773pi3787pian3810piao3814pie3818pin3820ping3825po3834pou3842pu3843qi3858qia3894q"
            + "ian3903qiang3925qiao3933qie3948qin3953qing3964qiong3977qiu3979qu3987quan4006que4017qun4025ran402"
            + "7rang4031rao4036re4039ren4041reng4051ri4053rong4054rou4064ru4067ruan4077rui4079run4082ruo4084sa4"
            + "086sai4089san4093sang4103sao4106se4110sen4113seng4114sha4115shai4124shan4126shang4142shao4150she"
            + "4161shen4173sheng4189shi4206shou4253shu4263shua4302shuai4304shuan4308shuang4310shui4314shun4317s"
            + "huo4321si4325song4341sou4349su4353suan4365sui4368sun4379suo4382ta4390tai4405tan4414tang4432tao44"
            + "45te4456teng4457ti4461tian4476tiao4484tie4489ting4492tong4508tou4521tu4525tuan4536tui4538tun4544"
            + "tuo4547wa4558wai4565wan4567wang4584wei4594wen4633weng4643wo4646wu4655xi4684xia4725xian4738xiang4"
            + "764xiao4784xie4808xin4829xing4839xiong4854xiu4861xu4870xuan4889xue4905xun4911ya4925yan4941yang49"
            + "74yao4991ye5012yi5027yin5080ying5102yo5120yong5121you5136yu5156yuan5207yue5227yun5237za5249zai52"
            + "52zan5259zang5263zao5266ze5280zei5284zen5285zeng5286zha5290zhai5310zhan5316zhang5333zhao5348zhe5"
            + "358zhen5368zheng5384zhi5405zhong5448zhou5459zhu5473zhua5505zhuai5507zhuan5508zhuang5514zhui5522z"
            + "hun5527zhuo5529zi5540zong5555zou5562zu5566zuan5574zui5576zun5580zuo5582";
    /**
     * Sized to the string's length, which is far more slots than there are syllables. Only the
     * first count entries are filled, and codes is ascending there because SYLLABLES lists its
     * codes in rising order.
     */
    private static final String[] spells = new String[SYLLABLES.length()];
    private static final int[] codes = new int[SYLLABLES.length()];
    /**
     * Number of parsed syllables. The binary search is limited to this index, so the zero-filled
     * tail of codes never takes part.
     */
    private static int count;
    private static CharacterParser instance;
    private String resource;

    static {
        // Letters and digits alternate in SYLLABLES, so each match is one syllable and its code:
        // "ang1625" gives spell "ang" and code 1625.
        Matcher m = Pattern.compile("([a-z]+)(\\d+)").matcher(SYLLABLES);
        while (m.find()) {
            spells[count] = m.group(1);
            codes[count++] = Integer.parseInt(m.group(2));
        }
    }

    /**
     * Creates the instance on the first call and returns that same object after that, so every
     * caller shares its resource.
     */
    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Must be called before getSpelling, which reads resource directly and would throw a
     * NullPointerException while it is still null.
     */
    public void setResource(String resource) {
        this.resource = resource;
    }

    /** The pinyin of the text given to setResource. */
    public String getSpelling() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < resource.length(); i++) {
            String spell = spell(resource.charAt(i));
            // Characters with no syllable are copied unchanged, so a hanzi followed by '1' gives
            // its syllable and then '1'.
            sb.append(spell != null ? spell : String.valueOf(resource.charAt(i)));
        }
        return sb.toString();
    }

    /** The syllable of one character, or null when it is no first-level GB2312 hanzi. */
    static String spell(char c) {
        byte[] b;
        try {
            // If the platform lacks the GB2312 charset, the exception path treats every character
            // as having no syllable.
            b = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        // One-byte results, such as ASCII letters and digits, are not hanzi.
        if (b.length < 2) {
            return null;
        }
        // The & 0xff turns the signed bytes into 0..255, and each byte minus 160 gives the area
        // and the position. Bytes 0xB0 0xA1 give (176-160)*100 + (161-160) = 1601, the first code
        // in the table.
        int code = ((b[0] & 0xff) - 160) * 100 + (b[1] & 0xff) - 160;
        // Codes below the first table entry or above 5589 lie outside the covered range and give
        // null.
        if (code < codes[0] || code > 5589) {
            return null;
        }
        int i = Arrays.binarySearch(codes, 0, count, code);
        // On an exact match binarySearch returns the index; otherwise it returns -(insertion
        // point)-1, and -i-2 picks the entry just before the insertion point. Example: 1602 is not
        // listed, so its insertion point is 1, i = -2 and -i-2 = 0, which gives "a". 1603 matches
        // index 2, which gives "ai".
        return spells[i < 0 ? -i - 2 : i];
    }
}
