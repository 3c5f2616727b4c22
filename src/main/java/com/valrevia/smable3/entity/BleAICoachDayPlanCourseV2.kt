package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleWritable

/**
 * One day's course of an AI coach plan; BleAICoachGeneratePlanV2 writes it.
 */
data class BleAICoachDayPlanCourseV2(
    var mCourseCode: Int = 0,
    var mCourseContentNumber: Int = 0,
    var mCourseTime: Int = 0,
    var mCourseCalorie: Int = 0,
    var mCoursesContent: List<BleWritable> = listOf()
) : BleWritable()
