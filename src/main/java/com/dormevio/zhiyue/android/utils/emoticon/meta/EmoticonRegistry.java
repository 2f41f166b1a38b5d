/*
 * Keeps a fixed table of emoticons, each pairing a text with a drawable resource, and indexes it
 * by bracketed text in a map that a static block fills when the class loads. Text lookups read
 * that map. loadDrawable turns a resource id and pixel size into a Drawable with square bounds and
 * caches it, so requests for the same pair share one instance.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.R;

import java.util.HashMap;

public class EmoticonRegistry {

	/**
	 * Keys are each entry's bracketed text, not the raw text, and the map is filled only by the
	 * static block below.
	 */
	static HashMap<String, Emoticon> map = new HashMap<String, Emoticon>();
	static Emoticon[] emoticons = new Emoticon[] {
			new Emoticon("微笑", R.drawable.cutt_emoticon_weixiao_001),
			new Emoticon("叹气", R.drawable.cutt_emoticon_tanqi_002),
			new Emoticon("太喜欢", R.drawable.cutt_emoticon_taixihuan_003),
			new Emoticon("咒骂", R.drawable.cutt_emoticon_zhouma_004),
			new Emoticon("酷", R.drawable.cutt_emoticon_ku_005),
			new Emoticon("大哭", R.drawable.cutt_emoticon_daku_006),
			new Emoticon("卖萌", R.drawable.cutt_emoticon_maimeng_007),
			new Emoticon("呲牙大笑", R.drawable.cutt_emoticon_ciyadaxiao_008),
			new Emoticon("大笑", R.drawable.cutt_emoticon_daxiao_009),
			new Emoticon("示爱", R.drawable.cutt_emoticon_shiai_010),
			new Emoticon("偷笑", R.drawable.cutt_emoticon_touxiao_011),
			new Emoticon("调皮", R.drawable.cutt_emoticon_tiaopi_012),
			new Emoticon("闭嘴", R.drawable.cutt_emoticon_bizui_013),
			new Emoticon("睡觉", R.drawable.cutt_emoticon_shuijiao_014),
			new Emoticon("鄙视", R.drawable.cutt_emoticon_bishi_015),
			new Emoticon("无语", R.drawable.cutt_emoticon_wuyu_016),
			new Emoticon("挖鼻屎", R.drawable.cutt_emoticon_wabisi_017),
			new Emoticon("不讲理", R.drawable.cutt_emoticon_bujiangli_018),
			new Emoticon("生病", R.drawable.cutt_emoticon_shengbing_019),
			new Emoticon("青筋", R.drawable.cutt_emoticon_qingjng_020),
			new Emoticon("愤怒", R.drawable.cutt_emoticon_fennu_021),
			new Emoticon("汗", R.drawable.cutt_emoticon_han_022),
			new Emoticon("哼哼", R.drawable.cutt_emoticon_hengheng_023),
			new Emoticon("坏笑", R.drawable.cutt_emoticon_huaixiao_024),
			new Emoticon("惊讶", R.drawable.cutt_emoticon_jingya_025),
			new Emoticon("可怜", R.drawable.cutt_emoticon_kelian_026),
			new Emoticon("抓狂", R.drawable.cutt_emoticon_zhuakuang_027),
			new Emoticon("衰", R.drawable.cutt_emoticon_shuai_028),
			new Emoticon("呕吐", R.drawable.cutt_emoticon_outu_029),
			new Emoticon("鼓掌", R.drawable.cutt_emoticon_guzhang_030),
			new Emoticon("委屈", R.drawable.cutt_emoticon_weiqu_031),
			new Emoticon("晕", R.drawable.cutt_emoticon_yun_032),
			new Emoticon("馋嘴", R.drawable.cutt_emoticon_chanzui_033),
			new Emoticon("加油", R.drawable.cutt_emoticon_jiayou_034),
			new Emoticon("亲亲", R.drawable.cutt_emoticon_qingqing_035),
			new Emoticon("快哭了", R.drawable.cutt_emoticon_kuaikule_036),
			new Emoticon("思考", R.drawable.cutt_emoticon_sikao_037),
			new Emoticon("嘘", R.drawable.cutt_emoticon_xv_038),
			new Emoticon("疑问", R.drawable.cutt_emoticon_yiwen_039),
			new Emoticon("钱", R.drawable.cutt_emoticon_qian_040),
			new Emoticon("再见", R.drawable.cutt_emoticon_zaijian_041),
			new Emoticon("给力", R.drawable.cutt_emoticon_geili),
			new Emoticon("压力大", R.drawable.cutt_emoticon_yalida_042),
			new Emoticon("猪头", R.drawable.cutt_emoticon_zhutou_043),
			new Emoticon("草泥马", R.drawable.cutt_emoticon_caonima_044),
			new Emoticon("兔兔", R.drawable.cutt_emoticon_tutu_045),
			new Emoticon("高跟鞋", R.drawable.cutt_emoticon_gaogenxie_046),
			new Emoticon("吉他", R.drawable.cutt_emoticon_jita_047),
			new Emoticon("胜利", R.drawable.cutt_emoticon_shengli_048),
			new Emoticon("喝红酒", R.drawable.cutt_emoticon_hehongjiu_049),
			new Emoticon("黑8", R.drawable.cutt_emoticon_hei8_050),
			new Emoticon("公交车", R.drawable.cutt_emoticon_gongjiaoche_051),
			new Emoticon("兵", R.drawable.cutt_emoticon_bing_052),
			new Emoticon("牛", R.drawable.cutt_emoticon_niu),
			new Emoticon("赞", R.drawable.cutt_emoticon_zan),

	};

	/**
	 * Returns the shared array itself, so any writes by a caller change the table for everyone.
	 */
	public static Emoticon[] getEmoticons() {
		return emoticons;
	}

	/**
	 * Returns null when the text is not exactly a registered bracketed text.
	 */
	public static Emoticon getByText(String text) {
		return map.get(text);
	}

	private static HashMap<DrawableKey, Drawable> drawableCache = new HashMap<DrawableKey, Drawable>();

	static {
		// Static initializers run in source order, so both the map and the array above are already
		// built when this loop runs.
		for (int i = 0; i < emoticons.length; i++) {
			map.put(emoticons[i].getBracketedText(), emoticons[i]);
		}
	}

	/**
	 * For example, two calls with the same resId and size 48 return the same Drawable, while size
	 * 32 loads and caches a separate one. If loading fails, null is returned and nothing is
	 * cached, so a later call tries again.
	 */
	public static Drawable loadDrawable(Context context, int resId, int size) {
		DrawableKey key = new DrawableKey(resId, size);
		Drawable d = drawableCache.get(key);
		if (d == null) {
			try {
				d = context.getResources().getDrawable(resId);
				// Bounds are set once here, and every holder of this cached instance draws it at
				// this size.
				d.setBounds(0, 0, size, size);
				key.setDrawable(d);
				drawableCache.put(key, d);
			} catch (Exception e) {
			}
		}
		return d;
	}

	private static class DrawableKey {

		Drawable drawable;
		int resId;
		int size;

		private DrawableKey(int resId, int size) {
			this.resId = resId;
			this.size = size;
		}

		public void setDrawable(Drawable drawable) {
			this.drawable = drawable;
		}

		/**
		 * Equality looks only at resId and size, so a fresh lookup key matches a stored key even
		 * though the stored one also carries a drawable.
		 */
		@Override
		public boolean equals(Object o) {
			DrawableKey r = (DrawableKey) o;
			return (r.resId == this.resId) && (r.size == this.size);
		}

		@Override
		public int hashCode() {
			// Size is left out of the hash, so keys for one resource at different sizes share a
			// bucket and are told apart by equals.
			return resId;
		}
	}
}
