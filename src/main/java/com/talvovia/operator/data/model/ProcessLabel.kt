/*
 * Enumerates process columns, pairing each column's header text with a flag for whether its values
 * are numeric. The label, not the constant name, is the header text, and the two differ where the
 * header holds symbols no identifier can. The companion supplies the default column set.
 */
package com.talvovia.operator.data.model

/**
 * isNumber marks numeric columns, for example %CPU is true while STAT is false.
 */
enum class ProcessLabel(val label:String, val isNumber:Boolean) {
    PID("PID", isNumber = true),
    PPID("PPID", isNumber = true),
    PGID("PGID", isNumber = true),
    ARGS("ARGS",false),
    CMDLINE("CMDLINE", false),
    CMD("CMD", false),
    COMM("COMM", false),
    COMMAND("COMMAND", false),
    NAME("NAME", false),
    S("S",false),
    SCH("SCH", false),
    STAT("STAT", false),
    /**
     * %CPU cannot be a Kotlin identifier, so the constant name is spelled out while the label
     * keeps the symbol.
     */
    CPU_PERCENTAGE("%CPU", isNumber = true),
    MEM_PERCENTAGE("%MEM", isNumber = true),
    VSZ_PERCENTAGE("%VSZ", isNumber = true),
    ADDR("ADDR",false),
    BIT("BIT", isNumber = true),
    C("C", isNumber = true),
    CPU("CPU", isNumber = true),
    DIO("DIO", isNumber = true),
    DREAD("DREAD", isNumber = true),
    DWRITE("DWRITE", isNumber = true),
    ELAPSED("ELAPSED", false),
    F("F", isNumber = true),
    GID("GID", isNumber = true),
    GROUP("GROUP", false),
    IO("IO",false),
    LABEL("LABEL",false),
    MAJFL("MAJFL", isNumber = true),
    MINFL("MINFL", isNumber = true),
    NI("NI", isNumber = true),
    PCY("PCY", false),
    PR("PR", isNumber = true),
    PRI("PRI", isNumber = true),
    PSR("PSR", isNumber = true),
    READ("READ", isNumber = true),
    RES("RES", isNumber = true),
    RGID("RGID", isNumber = true),
    RGROUP("RGROUP", false),
    RSS("RSS", isNumber = true),
    RTPRIO("RTPRIO", isNumber = true),
    RUID("RUID", isNumber = true),
    RUSER("RUSER", false),
    SHR("SHR", isNumber = true),
    STIME("STIME", false),
    SWAP("SWAP", isNumber = true),
    SZ("SZ", isNumber = true),
    TCNT("TCNT", isNumber = true),
    TID("TID", isNumber = true),
    TIME("TIME", false),
    /**
     * The same applies here: the label TIME+ differs from the constant name.
     */
    TIME_PLUS("TIME+", false),
    TTY("TTY", false),
    UID("UID", isNumber = true),
    USER("USER", false),
    VIRT("VIRT", isNumber = true),
    VSZ("VSZ", isNumber = true),
    WCHAN("WCHAN", false),
    WRITE("WRITE", isNumber = true);

    companion object {
        /**
         * Builds a new list on each call, holding PID, NAME, %CPU and %MEM in that order.
         */
        fun default() = listOf(
            PID, NAME, CPU_PERCENTAGE, MEM_PERCENTAGE
        )
    }
}
