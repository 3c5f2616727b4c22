/*
 * Converts an AI coach training plan to and from a byte layout for a BLE device. encode writes, in
 * order: the coach type and week count; the start time; four slots of plan times and four slots of
 * completion marks; little-endian metrics and scores; four leave-day times; and then each course
 * with its content padded. decode reads the same order only up to the four end scores, and leaves
 * mCourses and mLeaveDayV2 as they were. Both time lists are handled as groups of 28 entries, one
 * group per slot.
 */
package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import com.bestmafen.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleAICoachGeneratePlanV2(
    var mAICoachType: Int = 0,
    var mPlanWeekNum: Int = 0,
    var mPlanStartTime: Long = 0,
    var mPlanTime: MutableList<Int> = mutableListOf(),
    var mCompletionMark: MutableList<Int> = mutableListOf(),
    var mProgress: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Float = 0f,
    var mVo2MaxStartTime: Float = 0f,
    var mVo2MaxEndTime: Float = 0f,
    var mPhysicalFitnessStartTime: Float = 0f,
    var mPhysicalFitnessEndTime: Float = 0f,
    var mHalfHorseStartScore: Int = 0,
    var mHalfHorseEndScore: Int = 0,
    var mWholeHorseStartScore: Int = 0,
    var mWholeHorseEndScore: Int = 0,
    var mCourses: MutableList<BleAICoachDayPlanCourseV2> = mutableListOf(),
    var mLeaveDayV2: MutableList<Long> = mutableListOf()
) : BleWritable() {
    /**
     * This length is fixed and does not change with how many courses mCourses holds.
     */
    override val mLengthToWrite: Int
        get() = 9960

    override fun encode() {
        super.encode()
        writeInt8(mAICoachType)
        writeInt8(mPlanWeekNum)
        writeObject(BleTime.ofLocal(mPlanStartTime))
        // Splits the list into groups of 28. For example, 60 entries become groups of 28, 28 and
        // 4, so slots 0 to 2 are filled and slot 3 is zero. Any entry past the 112th is not
        // written.
        val planTime = mPlanTime.chunked(28)
        for (index in 0..3) {
            if (planTime.size > index) {
                writeObject(BleWeekPlanTimeV2.ofPlanTime(planTime[index].toMutableList()))
            } else {
                // Four zero bytes fill an empty slot, which matches the four bytes decode reads
                // for each slot.
                writeInt32(0)
            }
        }
        // Uses the same 28-per-slot grouping and zero filling as mPlanTime.
        val analysisTime = mCompletionMark.chunked(28)
        for (index in 0..3) {
            if (analysisTime.size > index) {
                writeObject(BleWeekPlanTimeV2.ofPlanTime(analysisTime[index].toMutableList()))
            } else {
                writeInt32(0)
            }
        }
        writeInt16(mProgress, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mCalorie, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mDistance, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mVo2MaxStartTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mVo2MaxEndTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mPhysicalFitnessStartTime, ByteOrder.LITTLE_ENDIAN)
        writeFloat(mPhysicalFitnessEndTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mHalfHorseStartScore, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mHalfHorseEndScore, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mWholeHorseStartScore, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mWholeHorseEndScore, ByteOrder.LITTLE_ENDIAN)
        // Writes at most four leave days. Any entries after the fourth are dropped.
        for (index in 0..3) {
            if (mLeaveDayV2.size > index) {
                writeObject(BleTime.ofLocal(mLeaveDayV2[index]))
            } else {
                // Each missing time is written as six zero bytes, a 16-bit value followed by a
                // 32-bit one.
                writeInt16(0, ByteOrder.LITTLE_ENDIAN)
                writeInt32(0, ByteOrder.LITTLE_ENDIAN)
            }
        }
        // Each course is written as code, content count, time, calorie and two zero bytes, then
        // its content list, then padding.
        for (course in mCourses) {
            writeInt8(course.mCourseCode)
            writeInt8(course.mCourseContentNumber)
            writeInt16(course.mCourseTime, ByteOrder.LITTLE_ENDIAN)
            writeInt16(course.mCourseCalorie, ByteOrder.LITTLE_ENDIAN)
            writeInt16(0, ByteOrder.LITTLE_ENDIAN)
            writeList(course.mCoursesContent)
            // Pad the content up to 10 entries
            for (slot in 0 until (10 - course.mCourseContentNumber)) {
                // Each padding slot is eight zero bytes. With 3 contents, 7 slots are added. A
                // count of 10 or more adds none. The padding relies on mCourseContentNumber
                // matching the size of mCoursesContent.
                writeInt32(0)
                writeInt32(0)
            }
        }
    }

    override fun decode() {
        super.decode()
        mAICoachType = readInt8()
        mPlanWeekNum = readInt8()
        // Reverses BleTime.ofLocal and turns the stored time back into milliseconds.
        mPlanStartTime = BleTime.timeInMillis(BleReadable.of<BleTime>(readBytes(BleTime.ITEM_LENGTH)))
        // Clearing first stops a repeated decode from adding to old entries.
        mPlanTime.clear()
        for (index in 0..3) {
            // All four slots are read whatever the week count, so the read position always moves
            // forward by 16 bytes.
            val weekPlanTime = BleWeekPlanTime().apply {
                mBytes = this@BleAICoachGeneratePlanV2.readBytes(4)
            }
            weekPlanTime.decode()
            // Each slot holds four weeks, so only the slots that start within mPlanWeekNum weeks
            // are kept.
            if (index * 4 < mPlanWeekNum) {
                // With mPlanWeekNum = 6, slots 0 (0 < 6) and 1 (4 < 6) are kept and slot 2 (8) is
                // not, which gives up to 56 entries.
                mPlanTime.addAll(weekPlanTime.mList.take(28))
            }
        }
        mCompletionMark.clear()
        for (index in 0..3) {
            val completionMark = BleWeekPlanTime().apply {
                mBytes = this@BleAICoachGeneratePlanV2.readBytes(4)
            }
            completionMark.decode()
            if (index * 4 < mPlanWeekNum) {
                mCompletionMark.addAll(completionMark.mList.take(28))
            }
        }
        // These fields are read in the same order and little-endian byte order that encode writes
        // them.
        mProgress = readInt16(ByteOrder.LITTLE_ENDIAN)
        mCalorie = readInt16(ByteOrder.LITTLE_ENDIAN)
        mDistance = readFloat(ByteOrder.LITTLE_ENDIAN)
        mVo2MaxStartTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mVo2MaxEndTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mPhysicalFitnessStartTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mPhysicalFitnessEndTime = readFloat(ByteOrder.LITTLE_ENDIAN)
        mHalfHorseStartScore = readInt32(ByteOrder.LITTLE_ENDIAN)
        mHalfHorseEndScore = readInt32(ByteOrder.LITTLE_ENDIAN)
        mWholeHorseStartScore = readInt32(ByteOrder.LITTLE_ENDIAN)
        mWholeHorseEndScore = readInt32(ByteOrder.LITTLE_ENDIAN)
    }


    override fun toString(): String {
        return "BleAICoachGeneratePlan(" +
                "mPlanTime=$mPlanTime, " +
                "mCompletionMark=$mCompletionMark, " +
                "mPlanWeekNum = $mPlanWeekNum," +
                "mPlanStartTime=$mPlanStartTime," +
                "mProgress = $mProgress, " +
                "mDistance = $mDistance " +
                ", mCalorie = $mCalorie " +
                ",mVo2MaxStartTime = $mVo2MaxStartTime " +
                ", mVo2MaxEndTime = $mVo2MaxEndTime " +
                ", mPhysicalFitnessStartTime = $mPhysicalFitnessStartTime" +
                "mPhysicalFitnessEndTime = $mPhysicalFitnessEndTime" +
                " , mHalfHorseStartScore = $mHalfHorseStartScore" +
                ",mHalfHorseEndScore = $mHalfHorseEndScore" +
                " , mWholeHorseStartScore = $mWholeHorseStartScore" +
                ", mWholeHorseEndScore = $mWholeHorseEndScore" +
                " , mCourses=$mCourses" +
                ", mLeaveDayV2 = $mLeaveDayV2" +
                ")"
    }

}
