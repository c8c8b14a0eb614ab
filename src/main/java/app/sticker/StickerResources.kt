/*
 * Keeps the fixed, ordered lists of sticker image IDs that StickerCategory hands out, one list per
 * category. Each list is built once, when the object is first touched, and is read-only, so the
 * order in the source is the order callers receive. Adding a sticker means adding its ID here in
 * the wanted place; StickerCategory needs no change.
 */
package app.sticker

import com.sytavik.R

object StickerResources {
    /**
     * 35 meme stickers. List position is the only ordering, and related images such as the two
     * Bernie poses or the Uno reverse pair sit next to each other, so an insert between them
     * splits the pair.
     */
    val memeStickerIds = listOf(
        R.drawable.meme_man_panik,
        R.drawable.confused_spongebob,
        R.drawable.evil_patrick,
        R.drawable.bernie_sitting,
        R.drawable.bernie_standing,
        R.drawable.cereal_guy,
        R.drawable.bitcoin,
        R.drawable.dogecoin,
        R.drawable.dogecoin_2,
        R.drawable.doge_head,
        R.drawable.doge_buff,
        R.drawable.doge_cheems,
        R.drawable.black_wojak_girl,
        R.drawable.black_wojak_girl2,
        R.drawable.female_wojak_daddy,
        R.drawable.obese_doomer_girl,
        R.drawable.mask,
        R.drawable.shrek_1,
        R.drawable.shrek_2,
        R.drawable.meme_man_original,
        R.drawable.yes_chad,
        R.drawable.trad_girl,
        R.drawable.doomer_girl,
        R.drawable.wojak_crying,
        R.drawable.wojak_brainlet,
        R.drawable.wojak_doomer,
        R.drawable.confused_nick,
        R.drawable.laughing_guy,
        R.drawable.troll_face,
        R.drawable.yao_ming_face,
        R.drawable.uno_reverse_yellow,
        R.drawable.uno_reverse_red,
        R.drawable.sad_linus_transparent,
        R.drawable.monopoly_no,
        R.drawable.kneeling_vegeta,
    )

    /**
     * Backs the EyeLasers category: 14 single-lens images followed by 2 double-lens ones, 16 in
     * all. The numeric suffixes are only names and do not drive the order or the count.
     */
    val lensStickerIds = listOf(
        R.drawable.lens_single_1,
        R.drawable.lens_single_2,
        R.drawable.lens_single_4,
        R.drawable.lens_single_5,
        R.drawable.lens_single_6,
        R.drawable.lens_single_7,
        R.drawable.lens_single_8,
        R.drawable.lens_single_9,
        R.drawable.lens_single_10,
        R.drawable.lens_single_11,
        R.drawable.lens_single_12,
        R.drawable.lens_single_13,
        R.drawable.lens_single_14,
        R.drawable.lens_single_15,
        R.drawable.lens_double_1,
        R.drawable.lens_double_2,
    )

    /**
     * Eight shapes in two blocks of four: filled circle, square, heart and star, then the outlined
     * versions in the same order. The outlined twin of index i therefore sits at i + 4; for
     * example, filled heart is at 2 and outlined heart at 6.
     */
    val shapeStickerIds = listOf(
        R.drawable.circle_filled_shape,
        R.drawable.square_filled_shape,
        R.drawable.heart_filled_shape,
        R.drawable.star_filled_shape,
        R.drawable.circle_outlined_shape,
        R.drawable.square_outlined_shape,
        R.drawable.heart_outlined_shape,
        R.drawable.star_outlined_shape,
    )

    /**
     * 71 entries: ten colours, each with the same six poses in the same order (idle, ejected,
     * alien, killed, dead, ghost), then 11 hats and extras. Within the first 60, colour block c
     * and pose p sit at c × 6 + p; for example, red (c = 1) ghost (p = 5) is at 11 and black (c =
     * 9) idle is at 54. A new colour keeps this layout only if it brings all six poses and goes
     * before the extras.
     */
    val amongUsStickerIds = listOf(
        R.drawable.among_us_white_idle,
        R.drawable.among_us_white_ejected,
        R.drawable.among_us_white_alien,
        R.drawable.among_us_white_killed,
        R.drawable.among_us_white_dead,
        R.drawable.among_us_white_ghost,

        R.drawable.among_us_red_idle,
        R.drawable.among_us_red_ejected,
        R.drawable.among_us_red_alien,
        R.drawable.among_us_red_killed,
        R.drawable.among_us_red_dead,
        R.drawable.among_us_red_ghost,

        R.drawable.among_us_cyan_idle,
        R.drawable.among_us_cyan_ejected,
        R.drawable.among_us_cyan_alien,
        R.drawable.among_us_cyan_killed,
        R.drawable.among_us_cyan_dead,
        R.drawable.among_us_cyan_ghost,

        R.drawable.among_us_blue_idle,
        R.drawable.among_us_blue_ejected,
        R.drawable.among_us_blue_alien,
        R.drawable.among_us_blue_killed,
        R.drawable.among_us_blue_dead,
        R.drawable.among_us_blue_ghost,

        R.drawable.among_us_green_idle,
        R.drawable.among_us_green_ejected,
        R.drawable.among_us_green_alien,
        R.drawable.among_us_green_killed,
        R.drawable.among_us_green_dead,
        R.drawable.among_us_green_ghost,

        R.drawable.among_us_orange_idle,
        R.drawable.among_us_orange_ejected,
        R.drawable.among_us_orange_alien,
        R.drawable.among_us_orange_killed,
        R.drawable.among_us_orange_dead,
        R.drawable.among_us_orange_ghost,

        R.drawable.among_us_yellow_idle,
        R.drawable.among_us_yellow_ejected,
        R.drawable.among_us_yellow_alien,
        R.drawable.among_us_yellow_killed,
        R.drawable.among_us_yellow_dead,
        R.drawable.among_us_yellow_ghost,

        R.drawable.among_us_brown_idle,
        R.drawable.among_us_brown_ejected,
        R.drawable.among_us_brown_alien,
        R.drawable.among_us_brown_killed,
        R.drawable.among_us_brown_dead,
        R.drawable.among_us_brown_ghost,

        R.drawable.among_us_pink_idle,
        R.drawable.among_us_pink_ejected,
        R.drawable.among_us_pink_alien,
        R.drawable.among_us_pink_killed,
        R.drawable.among_us_pink_dead,
        R.drawable.among_us_pink_ghost,

        R.drawable.among_us_black_idle,
        R.drawable.among_us_black_ejected,
        R.drawable.among_us_black_alien,
        R.drawable.among_us_black_killed,
        R.drawable.among_us_black_dead,
        R.drawable.among_us_black_ghost,

        R.drawable.among_us_hat_white_baby,
        R.drawable.among_us_hat_red_baby,
        R.drawable.among_us_shhh,
        R.drawable.among_us_kill_button,
        R.drawable.among_us_hat_apple,
        R.drawable.among_us_hat_banana,
        R.drawable.among_us_hat_blue,
        R.drawable.among_us_hat_eggs,
        R.drawable.among_us_hat_long,
        R.drawable.among_us_hat_ninja,
        R.drawable.among_us_hat_plant,
    )
}
