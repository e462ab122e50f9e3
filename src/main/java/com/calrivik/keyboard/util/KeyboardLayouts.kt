/*
 * Lists the letters layouts the keyboard offers; createAll builds them, each with an id, a display
 * name, rows from top to bottom and, for English only, long-press accented alternates. ALL,
 * DEFAULT and byId are computed once, on first read, by providers made with
 * KeyboardServiceProvider.
 */
package com.calrivik.keyboard.util

import com.calrivik.keyboard.ime.KeyboardServiceProvider

@Suppress("UNCHECKED_CAST")
object KeyboardLayouts {
    val ALL: List<KeyboardLayout> by lazy(KeyboardServiceProvider(4) as () -> List<KeyboardLayout>)
    val DEFAULT: KeyboardLayout by lazy(KeyboardServiceProvider(3) as () -> KeyboardLayout)
    val byId: Map<String, KeyboardLayout> by lazy(KeyboardServiceProvider(5) as () -> Map<String, KeyboardLayout>)

    /**
     * The English and pinyin layouts share this list, so both show the same three rows.
     */
    private val QWERTY = listOf("qwertyuiop", "asdfghjkl", "zxcvbnm")

    fun createAll(): List<KeyboardLayout> = listOf(
        KeyboardLayout(
            "en", "English", QWERTY,
            mapOf('a' to "àáâäå", 'c' to "ç", 'e' to "èéêë", 'i' to "ìíîï", 'n' to "ñ", 'o' to "òóôöø", 's' to "ß", 'u' to "ùúûü", 'y' to "ý"),
        ),
        KeyboardLayout("am", "አማርኛ", listOf("ሀለሐመሠረሰሸቀበ", "ተቸነኘከወዘዠየደ", "ጀገጠጨጰጸፀፈፐ", "አኡኢኣኤእኦ")),
        KeyboardLayout("ja_kana", "日本語 かな", listOf("あいうえおかきくけこ", "さしすせそたちつてと", "なにぬねのはひふへほ", "まみむめもやゆよらり", "るれろわをんー゛゜")),
        KeyboardLayout("zh_pinyin", "中文 拼音", QWERTY),
        KeyboardLayout("zh_zhuyin", "中文 注音", listOf("ㄅㄉˇˋㄓˊ˙ㄚㄞㄢㄦ", "ㄆㄊㄍㄐㄔㄗㄧㄛㄟㄣ", "ㄇㄋㄎㄑㄕㄘㄨㄜㄠㄤ", "ㄈㄌㄏㄒㄖㄙㄩㄝㄡㄥ")),
    )
}
