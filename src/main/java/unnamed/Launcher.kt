package unnamed

/**
 * The home apps whose badge NoticeBadge can set; UNKNOWN gets none.
 */
enum class Launcher {
    TOUCHWIZ,
    BUZZ_HOME,
    AU_HOME,
    SONY,
    LG,
    KYOCERA,
    KYOCERA_BEGINNER,
    JOY_HOME,
    ASUS,
    UNKNOWN
}
