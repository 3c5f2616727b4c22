package com.valrevia.smable3.entity

import com.bestmafen.baseble.data.BleReadable
import java.nio.ByteOrder

/**
 * One workout record decoded from a device byte stream: a fixed header followed by
 * key/length/value entries keyed by DataType ordinals. Fields the record does not carry keep their
 * defaults (0, zero-filled arrays, empty lists). Several keys write into one field: mCnt for the
 * sport counts, mCadence for golf, elliptical and rowing cadence, and mMaxCadence. For these, the
 * last such entry in the stream wins. Data-class equals and hashCode compare the IntArray and
 * FloatArray fields by reference. copy() shares those arrays and lists with the source.
 */
data class BleWorkout4(
    var mStart: Int = 0, //Start time of a workout record (Unit: second) (UTC+00 (London))
    var mEnd: Int = 0, //End time of a workout record (Unit: second) (UTC+00 (London))
    var mSize: Int = 0, //Data length of a workout record, bytes (BleReadable.lengthBytes that need to read ).
    var mChildNumber: Int = 0, //Number of child entries
    var mMode: Int = 0, //Workout mode

    var mDuration: Int = 0, //Duration of a workout (Unit: second)
    var mPausedDuration: Int = 0, //Duration of a workout paused (Unit: second)

    var mCurBpm: Int = 0, //Current HR value. Unit: btm.
    var mAvgBpm: Int = 0, //Average HR value. Unit: btm.
    var mMaxBpm: Int = 0, //Max HR value. Unit: btm.
    var mMinBpm: Int = 0, //Min HR value. Unit: btm.
    var mCountBpm: Int = 0, //Heart rate data (used to calculate average value, for App only)
    var mTotalBpm: Int = 0, //Heart rate data (used to calculate average value, for App only)
    var mStep: Int = 0, //Steps count (used for indoor workout type)
    var mDistance: Int = 0, //Distance
    var mCalorie: Int = 0, //Calories (kcal)

    var mAltitude: Int = 0, //Current altitude; unit: m
    var mMaxAltitude: Int = 0, //Max altitude; unit: m
    var mMinAltitude: Int = 0, //Min altitude; unit: m
    var mAscendAltitude: Int = 0, //Cumulative ascent; unit: m
    var mDescendAltitude: Int = 0, //Cumulative descent; unit: m
    var mCountAltitude: Int = 0, //Altitude data (used to calculate average value, for App only)
    var mTotalAltitude: Int = 0, //Altitude data (used to calculate average value, for App only)
    var mAirPressure: Int = 0, //Air pressure; unit: 0.01 hPa
    var mSpeed: Float = 0f, //Speed; unit: km/h
    var mCountSatellite: Int = 0, //Number of accessible satellites

    var mSpm: Int = 0, //Average value of strokes; unit: spm
    var mMaxSpm: Int = 0, //Max value of strokes; unit: spm
    var mMinSpm: Int = 0, //Min value of strokes; unit: spm

    var mPace: Int = 0, //Pace; unit: ms (sec*1000+ms)
    var mMaxPace: Int = 0, //Fastest pace; unit: ms (sec*1000+ms)
    var mMinPace: Int = 0, //Slowest pace; unit: ms (sec*1000+ms)

    var mCurStress: Int = 0, //Current stress
    var mAvgStress: Int = 0, //Average stress
    var mMinStress: Int = 0, //Min stress
    var mMaxStress: Int = 0, //Max stress
    var mCountStress: Int = 0, //Cumulative stress (used to calculate average value, for App only)
    var mTotalStress: Int = 0, //Stress (to calculate average value, for App only)

    var mMaxSpeed: Float = 0f, //Max speed; unit: km/h
    var mMinSpeed: Float = 0f, //Min speed; unit: km/h
    var mAvgSpeed: Float = 0f, //Average speed; unit: km/h

    var mStamina: Float = 0f, //Stamina
    var mAerobic: Float = 0f, //Training effect (aerobic)
    var mAnaerobic: Float = 0f, //Training effect (anaerobic)
    var mMetTotal: Float = 0f, //Total MET
    var mRecoveryTime: Int = 0, //Recovery time (hours)
    var mTrainingLoad: Int = 0, //Training load; 0: no training load, no effect; 1~150: recovery, loss of fitness; 150~300: maintain physical fitness; 300~450: improve fitness; >450: too much exercise, long-term adherence will affect health
    var mMaxVO2: Int = 0, //Max VO2; unit: ml/kg/min
    var mCnt: Int = 0, //mSwimCount, mJumpCount, mBadmintonCount, mBasketballCount, and mTennisCount use this value, unit: time

    var mCadence: Float = 0f, //Cycling or Rowing cadence (RPM); [Indoor Cycling]: 0~254; [Outdoor Cycling]: 0~65534; [Indoor Rowing]: 0~65534; [Outdoor Rowing]: 0~65534;
    var mMaxCadence: Int = 0, //Max Cadence: 0~254 (RPM)
    var mSwimType: Int = 0, //Swimming type: 0 for freestyle, 1 for Freestyle Pool, 2 for Backstroke Pool, 3 for butterfly stroke Pool
    var mCntFore: Int = 0, //Shot type: front hand
    var mCntBack: Int = 0, //Shot type: backhand
    var mBackSwingTime: Int = 0, //The backswing time effort (unit: 0.1s)
    var mDownSwingTime: Int = 0, //The down swing time effort (unit: 0.1s)
    var mDribbleTime: Int = 0, //The dribble time effort (unit: s)
    var mTripCount: Int = 0, // Number Of Sessions
    var mSessionCount: Int = 0, // Total Number Of Sessions
    var mStaBalance: Int = 0, // Static balance
    var mStepLen: Float = 0f, // Step length
    var mVerticalOscillation: Int = 0, // Vertical oscillation; unit: 0.1cm
    var mRunPowerWatt: Int = 0, // unit: W

    var mBpmZoneCount: IntArray = IntArray(5), //Time calculated in PBZ (Personal Binary Zone); unit: s: Recovery, Aerobic, Hard, Anaerobic, VO2 Max

    var mLactateThresholdHr: Int = 0, // Lactate threshold HR; unit: bpm
    var mLactateThresholdPace: Int = 0, // lactate threshold pace; unit: speed[ms] (distance[m]/time[s]*1000)
    var mTrainingStatus: Int = 0, // (if return 255 , will not  process)
    var mFitnessAge: Int = 0, // fitness age(return 255 , will not  process;Currently null, reserved)
    var mFitnessLevel: FloatArray = FloatArray(9), //0~32768 (2100   -> level 2.1)

    var mBestRunTime: IntArray = IntArray(5), //  best 1km、5km、10km、halfmarth、fullMarth
    var mTlTrend: Float = 0f,

    var mPathCount: Int = 0,
    var mPathSampleInterval: Int = 0,
    var mPathPoints: List<FloatArray> = mutableListOf(), // [0: latitude, 1: longitude]
    var mHrPathCount: Int = 0,
    var mHrPathSampleInterval: Int = 0,
    var mHrPathPoints: List<Int> = mutableListOf(),
    var mPacePathCount: Int = 0,
    var mPacePathSampleInterval: Int = 0,
    var mPacePathPoints: List<Int> = mutableListOf(),
    var mSpeedPathCount: Int = 0,
    var mSpeedPathSampleInterval: Int = 0,
    var mSpeedPathPoints: List<Int> = mutableListOf(),
    var mCadencePathCount: Int = 0,
    var mCadencePathSampleInterval: Int = 0,
    var mCadencePathPoints: List<Int> = mutableListOf(),
    var mAltitudePathCount: Int = 0,
    var mAltitudePathSampleInterval: Int = 0,
    var mAltitudePathPoints: List<Int> = mutableListOf(),

    var realTimeAerobic: Float = 0f, //Training effect (Aerobic)
    var realTimeAnaerobic: Float = 0f, //Training effect (Anaerobic)
    var mCalorieTotal: Int = 0, //Calories (kcal)
    var mFatTotal: Float = 0f, //fat (g).  ex: 12.34 g
    var mCarboTotal: Float = 0f, //Carbon hydrate (g).  ex: 12.34 g
    var mPowerCount: Int = 0, //power points count
    var mPowerInterval: Int = 0, //list index interval
    var mPowerPoints: List<Int> = mutableListOf(), // power list (float*255)

    var mNavigatorTargetTime: Int = 0, //Navigator target time
    var mNavigatorActualTime: Int = 0, //Navigator actual time
    var mNavigatorDifferenceTime: Int = 0, //Navigator difference time
    var mNavigatorStatusTime: Int = 0, //Navigator status time: 0 non-navigator, 1 for more than target, 2 for less than target, 0xff 
    var mNavigatorTargetDistance: Int = 0, //Navigator target distance, unit: centimeter
    var mNavigatorActualDistance: Int = 0, //Navigator actual distance, unit: centimeter
    var mNavigatorDifferenceDistance: Int = 0, //Navigator difference distance, unit: centimeter
    var mNavigatorStatusDistance: Int = 0, //Navigator status distance: 0 non-navigator, 1 for more than target, 2 for less than target, 0xff 
    var mNavigatorTargetPace: Int = 0, //Navigator target pace, unit: millisecond
    var mNavigatorActualPace: Int = 0, //Navigator actual pace, unit: millisecond
    var mNavigatorDifferencePace: Int = 0, //Navigator difference pace, unit: millisecond
    var mNavigatorStatusPace: Int = 0, //Navigator status pace: 0 non-navigator, 1 for more than target, 2 for less than target, 0xff 
    var mNavigatorTargetSpeed: Int = 0, //Navigator target speed, unit: cm/s
    var mNavigatorActualSpeed: Int = 0, //Navigator actual speed, unit: cm/s
    var mNavigatorDifferenceSpeed: Int = 0, //Navigator difference speed, unit: cm/s
    var mNavigatorStatusSpeed: Int = 0, //Navigator status speed: 0 non-navigator, 1 for more than target, 2 for less than target, 0xff 

    var mMaxOxygenPower: Float = 0f,
    var mPersonalZone: IntArray = IntArray(5),

    var mAlgorithmMarking: Int = 0,
) : BleReadable() {

    companion object {
        /**
         * Byte order for the multi-byte reads in decode. It lives in the companion, so changing it
         * affects every instance. With little-endian, the bytes 10 0E 00 00 read as 3600.
         */
        var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN

        /**
         * Every *_PATH_POINTS entry is a fixed block of this many samples, whatever count the
         * matching _INFO entry gave. Block size is 64 times the sample width: 512 bytes for GPS
         * (two float32 per point) and 64 bytes for HR.
         */
        const val WORKOUT_MAX_POINT = 64

        /**
         * The ordinal of each constant is its key on the wire, so the constants must stay in
         * exactly this order. Inserting, removing or moving one shifts every key after it.
         * WORKOUT_DATA_KEY_NONE has ordinal 0, which is also the key value that ends the entry
         * loop in decode. For example, WORKOUT_DATA_KEY_DURATION has ordinal 8, so key 8 decodes a
         * duration.
         */
        enum class DataType {
            WORKOUT_DATA_KEY_NONE, //None
            WORKOUT_DATA_KEY_SUB_WORKOUT_HEADER, // sub workout header
            WORKOUT_DATA_KEY_ID, // Workout Record ID
            WORKOUT_DATA_KEY_MODE, //WORKOUT_MODE, Workout mode
            WORKOUT_DATA_KEY_FLAG, //WORKOUT_FLAG, Workout mode flags ( reserved )
            WORKOUT_DATA_KEY_WITH_GPS, // uint8, not Positioning (0), positioning (1)
            WORKOUT_DATA_KEY_SYNC_FLAG, // uint8, not Synchronized (0), synchronized (1)
            WORKOUT_DATA_KEY_START, // uint32, random number when creating ID for workout ( a 64bits random number, frist 32bits is for this purpsoe ) unused
            WORKOUT_DATA_KEY_DURATION, // uint32, Total elapsed workout time, unit:s, multiple of 6
            WORKOUT_DATA_KEY_PAUSED_DURATION, // uint32, Total elapsed workout pause time, unit:s, multiple of 6
            WORKOUT_DATA_KEY_BPM_CURRENT, // uint8, BPM, current BPM
            WORKOUT_DATA_KEY_BPM_MIN, // uint8, BPM, min BPM
            WORKOUT_DATA_KEY_BPM_MAX, // uint8, BPM, max BPM
            WORKOUT_DATA_KEY_BPM_COUNT, // uint32, Total number of BPM records during workout, multiple of 6
            WORKOUT_DATA_KEY_BPM_TOTAL, // uint32, Total accumulated BPM of workout --:-- (average = total / count)
            WORKOUT_DATA_KEY_STEPS, // uint32, Steps, total steps
            WORKOUT_DATA_KEY_DISTANCE, // uint32, cm, Total distance, unit:cm
            WORKOUT_DATA_KEY_CALORIE, // uint32, kcal, total kcal
            WORKOUT_DATA_KEY_ALTITUDE_CURRENT, // int16, meter, Current height: compatible with height in submarine mode, positive for above sea level, negative for below sea level , unit:m
            WORKOUT_DATA_KEY_ALTITUDE_MIN, // int16, Minimum height in submarine mode, negative values, unit:m
            WORKOUT_DATA_KEY_ALTITUDE_MAX, // int16, Maximum height in boating mode: positive values, unit:m
            WORKOUT_DATA_KEY_ALTITUDE_ASCEND, // uint16, the total ascend in boating mode or total Ascent in hiking/climbing, unit:m
            WORKOUT_DATA_KEY_ALTITUDE_DESCEND, // uint16, the total descend in boating mode or total Descent in hiking/climbing, unit:m
            WORKOUT_DATA_KEY_ALTITUDE_COUNT, // uint32, the count of total altitude in boating mode or total Ascent in hiking/climbing, unit:m
            WORKOUT_DATA_KEY_ALTITUDE_TOTAL, // uint32, the count of total altitude in boating mode or total Descent in hiking/climbing, unit:m
            WORKOUT_DATA_KEY_AIR_PRESSURE, // int16, compatible with air pressure in submarine mode, barometric pressure or depth (pressure value -> float = ((pressure / 4096 *   50) + 950) / 1000 * 997 / 1.01325 * 9.81 * 1000)
            WORKOUT_DATA_KEY_SPEED, // float32, km/h, the real-time speed in boating or hiking/climbing mode (km/h)
            WORKOUT_DATA_KEY_SATELLITE_COUNT, // uint32, number of available satellites
            WORKOUT_DATA_KEY_SPM_AVG, // uint16, spm - Average stroke rate
            WORKOUT_DATA_KEY_SPM_MAX, // uint16, spm - Maximum stroke rate
            WORKOUT_DATA_KEY_SPM_MIN, // uint16, spm - Minimum stroke rate
            WORKOUT_DATA_KEY_PACE_AVG, // uint32, milliseconds per kilometer - Average pace  (sec[seconds] * 1000 + ms) ex: 5min10sec130ms -> 00 05 10 13
            WORKOUT_DATA_KEY_PACE_FASTEST, // uint32, milliseconds per kilometer (seconds) - Fastest pace
            WORKOUT_DATA_KEY_PACE_SLOWEST, // uint32, milliseconds per kilometer (seconds) - Slowest pace
            WORKOUT_DATA_KEY_STRESS_CURRENT, // uint8, stress, Current stress
            WORKOUT_DATA_KEY_STRESS_MIN, // uint8, stress, Minimum stress
            WORKOUT_DATA_KEY_STRESS_MAX, // uint8, stress, Maximum stress
            WORKOUT_DATA_KEY_STRESS_COUNT, // uint32, stress, Total stress data count
            WORKOUT_DATA_KEY_STRESS_TOTAL, // uint32, stress, Total stress, average stress = total / count
            WORKOUT_DATA_KEY_SPEED_MAX, // float, km/h, max speed (km/h)
            WORKOUT_DATA_KEY_SPEED_MIN, // float, km/h, min speed (km/h)

            // Air pressure raw data (only in crafted mode, upload raw data when ending training, format: only upload (relative altitude/altitude) data according to the low  high  low order at each extreme point, followed by other altitude data. Use this to determine whether cloud storage of DATA_KEY_ALTITUDE (custom) is needed)
            WORKOUT_DATA_KEY_BARO_DATA,

            // Common records (pace, speed, distance) only the data you need is uploaded
            WORKOUT_DATA_KEY_PACE, // uint32, sec*1000+ms - Pace
            WORKOUT_DATA_KEY_PACE_MAX, // uint32, sec*1000+ms - Maximum pace
            WORKOUT_DATA_KEY_PACE_MIN, // uint32, sec*1000+ms - Minimum pace
            WORKOUT_DATA_KEY_SPEED_AVG, // float32, km/h, the average speed
            WORKOUT_DATA_KEY_STAMINA, // float32, Stamina Rating --:-- scale 0 ~ 100 (ex: 64.32: 64.32 points)
            WORKOUT_DATA_KEY_AEROBIC, // float32, scale: 0.0 ~ 5.0 (ex: 2.1: 2.1 points)
            WORKOUT_DATA_KEY_ANAEROBIC, // float32, scale: 0.0 ~ 5.0 (ex: 2.1: 2.1 points)

            // GOMORE
            // General counting, swimming, sorted in descending order of original comparison table
            WORKOUT_DATA_KEY_GOMORE_SWIM_COUNT, // uint16, Cnt (stroke count) - Total stroke count
            WORKOUT_DATA_KEY_GOMORE_SWIM_TYPE, // uint8, Total Type (swimming style) - Swimming style
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_COUNT, // uint16, Cnt (swing count) - Total swing count
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE, // uint16, Cnt (forehand count) - Forehand shot count
            WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK, // uint16, Cnt (backhand count) - Backhand shot count
            WORKOUT_DATA_KEY_GOMORE_JUMP_COUNT, // uint16, Cnt (Total Jump count) - Total jump count GOMORE_JUMP_TRIP, GOMORE_JUMP_SESSION, // uint16, Total jump times, jump session times
            WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT, // uint16, Times Of session - Jump session times
            WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT, // uint16, Total Number Of Sessions - Total jump session times
            WORKOUT_DATA_KEY_GOMORE_TENNIS_COUNT, // uint16, Cnt (stroke count) - Total number of swings
            WORKOUT_DATA_KEY_GOMORE_TABLETENNIS_COUNT, // uint16, Cnt (Total hit count) - Total number of hits
            WORKOUT_DATA_KEY_GOMORE_BASEBALL_COUNT, // uint16, Cnt (stroke count) -Total number of swings
            WORKOUT_DATA_KEY_GOMORE_CRICKET_COUNT, // uint16, Total number of swings
            WORKOUT_DATA_KEY_GOMORE_FOOTBALL_COUNT, // uint16, Total number of hits, total number of swings
            WORKOUT_DATA_KEY_GOMORE_GOLF_COUNT, // uint16, Swings - Total number of swings
            WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING, // uint8, the backswing time effort (unit: 0.1s) - Backswing duration
            WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING, // uint8, the down swing time effort (unit: 0.1s) - Downswing duration
            WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE, // float32, Cadence = count * 1000 / duration (strokes per minute) - Stroke rate
            WORKOUT_DATA_KEY_GOMORE_ROWING_COUNT, // uint16, Total Strokes Count (total stroke count) - Total stroke count
            WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE, // float32, Cadence = count * 1000 / duration (strokes per minute) - Stroke rate
            WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX, // uint8, the count of total strokes (unit:1"BPM) - Maximum stroke rate
            WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE, // uint16, Static balance (e.g., 50, 60) - Static balance
            WORKOUT_DATA_KEY_GOMORE_RUN_STEP_LEN, // float32, Step length
            WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION, // uint16, vertical oscillation; unit: 0.1cm - Vertical oscillation
            WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT, // uint16, Running Power (W) - Running power
            WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE, // float32, Cadence (unit:1"BPM) - Stroke rate
            WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX, // uint8, the count of total strokes (unit:1"BPM) - Maximum stroke rate
            WORKOUT_DATA_KEY_GOMORE_BASKETBALL_SHOT_COUNTS, // uint16, Shot count (total number of shots) - Total shot count
            WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME, // uint8, Dribbling duration efforts: total dribbling duration, unit: seconds - Dribbling duration, unit: seconds. Note: If the sports type is be set to yoga, only this value will be generated. It does not contain any data in workoutStartStatus, and the displayed data is identical to the basketball dribbling data.

            WORKOUT_DATA_KEY_VO2MAX, // uint16, ml/kg/min [0-80] (0 ~ 200，suggest)- Maximum oxygen utilization
            WORKOUT_DATA_KEY_PERSONAL_ZONE, // 0~5 individual BPM zones: Zone 1: Recovery, Zone 2: Aerobic, Zone 3: Strenuous, Zone 4: Anaerobic, Zone 5: VO2 Max
            WORKOUT_DATA_KEY_RECOVERY_TIME, // uint16, hours, Recovery duration (hours)
            WORKOUT_DATA_KEY_TRAINING_LOAD, // uint16, value [0-255] (1~150: go back, 150~300: maintain, 300~450: improve, >=450: strain  ), Training load, 0: exerted no training load, has no effect; 1~150: causes regression and decline in physical condition; 150~300: maintains current physical condition; 300~450: improves physical condition; >450: excessive training, long-term adherence will affect health
            WORKOUT_DATA_KEY_TRAINING_STATUS, // uint8 ( [0-5] All low means 0: in detraining, all low means 1: decreasing, normal means 2: maintaining, high means 3: improving, overreach strain means 4: overload, over reach means 5: prolonged overreach overload ), Training status
            WORKOUT_DATA_KEY_FITNESS_AGE, // uint8, age, fitness age (return 255 will not be processed. This data is newly added to the workout data table.)

            // Calorie, fat, carbon output (ACFT Energy calculation)
            WORKOUT_DATA_KEY_KCAL_OUT, // uint16, kcal
            WORKOUT_DATA_KEY_MET_OUT, // float32, (0 ~ 417)
            WORKOUT_DATA_KEY_FAT_OUT, // float32, g, (0 ~ 75535)
            WORKOUT_DATA_KEY_CARBO_OUT, // float32, g, (0 ~ 75535)
            WORKOUT_DATA_KEY_LEVEL_OUT, // float32 [9], current physical evaluation, compare: current, target

            WORKOUT_DATA_KEY_TE_AEROBIC, // float, scale: 0.0 ~ 5.0 (ex: 2.1: 2.1 points), Training Effect Aerobic
            WORKOUT_DATA_KEY_TE_ANAEROBIC, // float, scale: 0.0 ~ 5.0 (ex: 2.1: 2.1 points), Training Effect Anaerobic

            // Swimming (pool and open-water)
            WORKOUT_DATA_KEY_CNT_LAP, // uint16, Total distance (meters)
            WORKOUT_DATA_KEY_SWOLF, // uint16, Workout featured indicator (swimming and running) Swing count + Time consumed in seconds (e.g., 86)

            // Cycling
            // [Indoor Cycling]: 0~254
            // [Outdoor Cycling]: 0~65534
            // [Indoor Rowing]: 0~65534
            // [Outdoor Rowing]: 0~65534 - Cadence. indoor: count * 6 * 2 (bikes), count * 6 * 1 (rowing). Outdoor: count * 6 * 2.
            WORKOUT_DATA_KEY_CYCLING_INDEX_FTP, // uint16 (index: 0 ~ 4)
            WORKOUT_DATA_KEY_METS_OUT_STATIC, // float32[5] [0]: Total breast stroke METS, [1]: Total freestyle METS, [2]: Total backstroke METS, [3]: Total butterfly stroke METS, [4]: Total rigid METS
            WORKOUT_DATA_KEY_TL_TREND, // float32 (0 ~ 100) - Training load state. Training load movement direction. 0~45: reduction, 45~55: maintenance, 55~100: increase

            WORKOUT_DATA_KEY_STROKE_CNT, // uint16, stroke count. Stroke count (for mixed swimming)
            WORKOUT_DATA_KEY_FRONTCRAWL_PERC, // uint8, Mixed Freestyle Proportion (Laps). 150 laps require an index that sums up to 150. Freestyle stroke quantity
            WORKOUT_DATA_KEY_BREASTSTROKE_PERC, // uint8, Mixed Breaststroke proportion (laps). 150 laps require an index that sums up to 150. Breaststroke stroke quantity
            WORKOUT_DATA_KEY_BACKSTROKE_PERC, // uint8, Mixed Backstroke proportion (laps). 150 laps require an index that sums up to 150. Backstroke quantity
            WORKOUT_DATA_KEY_BUTTERFLY_PERC, // uint8, Mixed butterfly proportion (laps). 150 laps require an index that sums up to 150. butterfly quantity
            WORKOUT_DATA_KEY_PATH_POINTS, // float32[2] per point, trajectory coordinates
            WORKOUT_DATA_KEY_PATH_POINTS_INFO, // uint32, Gps Point info: The total number of track points (Total Gps point count), the step length between track points (Interval gps point)
            WORKOUT_DATA_KEY_HR_PATH_POINTS, // uint8
            WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO, // uint32, HR Point info
            WORKOUT_DATA_KEY_PACE_PATH_POINTS, // uint32
            WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO, // uint32, Pace Point info: total pace point count, intervals between pace points
            WORKOUT_DATA_KEY_POWER_PATH_POINTS, // float32
            WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO, // uint32, Power Point info
            WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS, // int16
            WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO, // uint32. Altitude Point info (same as WORKOUT_DATA_KEY_PATH_POINTS_INFO)
            WORKOUT_DATA_KEY_SPEED_PATH_POINTS, // float32
            WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO, // uint32. Speed Point info (same as WORKOUT_DATA_KEY_PATH_POINTS_INFO)
            WORKOUT_DATA_KEY_TRANSITION_DURATION, // uint32, Conversion time (seconds) (multi-sport training) Relay switching time (seconds) for multi-sport training, where the data combines segmented training records of two independent sports. These data are sorted by two section start=0 and sent separately.
            WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR, // uint8, heart rate during lactate threshold measurement
            WORKOUT_DATA_KEY_LACTATE_PACE, // uint32, Lactic acid threshold pace
            WORKOUT_DATA_KEY_BEST_RUN_TIME, // uint16, Best Result (seconds) [0]-[4]: 1KM/5KM/10KM/half marathon for Best Result (Whole Second) (0 means unavailable)

            //PowerPhysics 
            CD_WORKOUT_DATA_KEY_TOTAL_TARGET_TIME, // uint32 (Milliseconds) 
            CD_WORKOUT_DATA_KEY_TOTAL_ACTUAL_TIME, // uint32 (Milliseconds) 
            CD_WORKOUT_DATA_KEY_TIME_DIFFERENCE, // uint32 (Milliseconds) 
            CD_WORKOUT_DATA_KEY_TIME_STATUS, // uint8, CD_POWER_PHYSICS_STATUS 
            CD_WORKOUT_DATA_KEY_TARGET_DISTANCE, // uint32 (Centimetre) 

            CD_WORKOUT_DATA_KEY_ACTUAL_DISTANCE, // uint32 (Centimetre) 
            CD_WORKOUT_DATA_KEY_DISTANCE_DIFFERENCE, // uint32 (Centimetre) 
            CD_WORKOUT_DATA_KEY_DISTANCE_STATUS, // uint8, CD_POWER_PHYSICS_STATUS 
            CD_WORKOUT_DATA_KEY_TARGET_PACE, // uint32 (Millisecond per kilometer) 
            CD_WORKOUT_DATA_KEY_ACTUAL_PACE, // uint32 (Millisecond per kilometer) 

            CD_WORKOUT_DATA_KEY_PACE_DIFFERENCE, // uint32 (Millisecond per kilometer) 
            CD_WORKOUT_DATA_KEY_PACE_STATUS, // uint8, CD_POWER_PHYSICS_STATUS 
            CD_WORKOUT_DATA_KEY_TARGET_SPEED, // uint32 (Centimetre per second) 
            CD_WORKOUT_DATA_KEY_ACTUAL_SPEED, // uint32 (Centimetre  per second) 

            CD_WORKOUT_DATA_KEY_SPEED_DIFFERENCE, // uint32 (Centimetre per second) 
            CD_WORKOUT_DATA_KEY_SPEED_STATUS, // uint8, CD_POWER_PHYSICS_STATUS 
            /**
             * This is the last constant, so appending new keys after it is the only change that
             * keeps every existing ordinal. It has no branch in decode and is skipped by its
             * length byte.
             */
            CD_WORKOUT_DATA_KEY_ANIM_COORDINATE,
        }
    }

    // Layout: int32 start, int32 end, int16 size, int8 child count and int8 mode. Then come
    // entries of int16 key, int8 length and a value, until a key of 0 or below. Known keys read a
    // fixed width chosen by their branch and ignore the length byte. Unknown keys are skipped by
    // exactly that many bytes. If a known key arrives with a different width than its branch
    // reads, every later entry is misaligned.
    override fun decode() {
        super.decode()

        // 1(int) + 1(int) + 2(short)
        mStart = readInt32(mByteOrder)
        mEnd = readInt32(mByteOrder)
        // Entry parsing stops on the key terminator, not on mSize.
        mSize = readInt16(mByteOrder)

        // 1(byte) + 1(byte)
        mChildNumber = readInt8()
        mMode = readInt8()
        // The first key is read before the loop, so the first entry is always decoded, even when
        // that key is 0. The do-while only tests keys read after an entry.
        var datatype = readInt16(mByteOrder)
        do {
            // Length of this entry's value in bytes. Only the skip branch for unknown keys
            // consumes it.
            val dataLen = readInt8()
            when (datatype) {
                DataType.WORKOUT_DATA_KEY_DURATION.ordinal -> mDuration =
                    readInt32(mByteOrder)

                DataType.WORKOUT_DATA_KEY_PAUSED_DURATION.ordinal -> mPausedDuration =
                    readInt32(mByteOrder)

                DataType.WORKOUT_DATA_KEY_BPM_CURRENT.ordinal -> mCurBpm =
                    readInt8()

                DataType.WORKOUT_DATA_KEY_BPM_MIN.ordinal -> mMinBpm =
                    readInt8()

                DataType.WORKOUT_DATA_KEY_BPM_MAX.ordinal -> mMaxBpm =
                    readInt8()

                // The average is set by whichever of count and total arrives second, and it stays
                // 0 until both are present. Integer division truncates: a total of 13250 over a
                // count of 100 gives 132.
                DataType.WORKOUT_DATA_KEY_BPM_COUNT.ordinal -> {
                    mCountBpm = readInt32(mByteOrder)
                    mTotalBpm.apply { if (this != 0) mAvgBpm = mTotalBpm / mCountBpm }
                }
                DataType.WORKOUT_DATA_KEY_BPM_TOTAL.ordinal -> {
                    mTotalBpm = readInt32(mByteOrder)
                    mCountBpm.apply { if (this != 0) mAvgBpm = mTotalBpm / mCountBpm }
                }
                DataType.WORKOUT_DATA_KEY_STEPS.ordinal -> mStep =
                    readInt32(mByteOrder)
                DataType.WORKOUT_DATA_KEY_DISTANCE.ordinal -> mDistance =
                    readInt32(mByteOrder)
                DataType.WORKOUT_DATA_KEY_CALORIE.ordinal -> mCalorie =
                    readInt32(mByteOrder)

                DataType.WORKOUT_DATA_KEY_ALTITUDE_CURRENT.ordinal -> mAltitude =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_ALTITUDE_MIN.ordinal -> mMinAltitude =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_ALTITUDE_MAX.ordinal -> mMaxAltitude =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_ALTITUDE_ASCEND.ordinal -> mAscendAltitude =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_ALTITUDE_DESCEND.ordinal -> mDescendAltitude =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_ALTITUDE_COUNT.ordinal -> mCountAltitude =
                    readInt32(mByteOrder)
                DataType.WORKOUT_DATA_KEY_ALTITUDE_TOTAL.ordinal -> mTotalAltitude =
                    readInt32(mByteOrder)

                DataType.WORKOUT_DATA_KEY_AIR_PRESSURE.ordinal -> mAirPressure =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_SPEED.ordinal -> mSpeed =
                    readFloat(mByteOrder)

                DataType.WORKOUT_DATA_KEY_SATELLITE_COUNT.ordinal -> mCountSatellite =
                    readInt32(mByteOrder)

                DataType.WORKOUT_DATA_KEY_SPM_AVG.ordinal -> mSpm =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_SPM_MAX.ordinal -> mMaxSpm =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_SPM_MIN.ordinal -> mMinSpm =
                    readInt16(mByteOrder)

                // The average-pace key and the general pace key share mPace. If both arrive, the
                // later one wins.
                DataType.WORKOUT_DATA_KEY_PACE_AVG.ordinal, DataType.WORKOUT_DATA_KEY_PACE.ordinal -> mPace =
                    readInt32(mByteOrder)
                // Fastest pace is the smallest ms-per-km value, so both the FASTEST and PACE_MIN
                // keys land in mMaxPace. The SLOWEST and PACE_MAX pair below lands in mMinPace.
                DataType.WORKOUT_DATA_KEY_PACE_FASTEST.ordinal, DataType.WORKOUT_DATA_KEY_PACE_MIN.ordinal -> mMaxPace =
                    readInt32(mByteOrder)
                DataType.WORKOUT_DATA_KEY_PACE_SLOWEST.ordinal, DataType.WORKOUT_DATA_KEY_PACE_MAX.ordinal -> mMinPace =
                    readInt32(mByteOrder)

                DataType.WORKOUT_DATA_KEY_STRESS_CURRENT.ordinal -> mCurStress =
                    readInt8()
                DataType.WORKOUT_DATA_KEY_STRESS_MIN.ordinal -> mMinStress =
                    readInt8()
                DataType.WORKOUT_DATA_KEY_STRESS_MAX.ordinal -> mMaxStress =
                    readInt8()
                // Same rule as the BPM average. The value is set once both stress count and total
                // are known and is truncated by integer division.
                DataType.WORKOUT_DATA_KEY_STRESS_COUNT.ordinal -> {
                    mCountStress = readInt32(mByteOrder)
                    mTotalStress.apply { if (this != 0) mAvgStress = mTotalStress / mCountStress }
                }
                DataType.WORKOUT_DATA_KEY_STRESS_TOTAL.ordinal -> {
                    mTotalStress = readInt32(mByteOrder)
                    mCountStress.apply { if (this != 0) mAvgStress = mTotalStress / mCountStress }
                }

                DataType.WORKOUT_DATA_KEY_SPEED_MAX.ordinal -> mMaxSpeed =
                    readFloat(mByteOrder)
                DataType.WORKOUT_DATA_KEY_SPEED_MIN.ordinal -> mMinSpeed =
                    readFloat(mByteOrder)
                DataType.WORKOUT_DATA_KEY_SPEED_AVG.ordinal -> mAvgSpeed =
                    readFloat(mByteOrder)

                DataType.WORKOUT_DATA_KEY_STAMINA.ordinal -> mStamina =
                    readFloat(mByteOrder)

                // The TE_ keys fill mAerobic and mAnaerobic. The plain AEROBIC and ANAEROBIC keys
                // fill realTimeAerobic and realTimeAnaerobic instead.
                DataType.WORKOUT_DATA_KEY_TE_AEROBIC.ordinal -> mAerobic =
                    readFloat(mByteOrder)
                DataType.WORKOUT_DATA_KEY_TE_ANAEROBIC.ordinal -> mAnaerobic =
                    readFloat(mByteOrder)

                DataType.WORKOUT_DATA_KEY_MET_OUT.ordinal -> mMetTotal =
                    readFloat(mByteOrder)

                DataType.WORKOUT_DATA_KEY_TRAINING_LOAD.ordinal -> mTrainingLoad =
                    readInt16(mByteOrder)

                DataType.WORKOUT_DATA_KEY_VO2MAX.ordinal -> mMaxVO2 =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_RECOVERY_TIME.ordinal -> mRecoveryTime =
                    readInt16(mByteOrder)

                //workoutrecord:swim badminton rowing tennis tabletennis baseball cricket football jump basketball golf
                DataType.WORKOUT_DATA_KEY_GOMORE_SWIM_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_TENNIS_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_TABLETENNIS_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_BASEBALL_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_CRICKET_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_FOOTBALL_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_COUNT.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_SHOT_COUNTS.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_COUNT.ordinal,
                -> mCnt = readInt16(mByteOrder)
                //swim
                DataType.WORKOUT_DATA_KEY_GOMORE_SWIM_TYPE.ordinal -> mSwimType =
                    readInt8()
                //badminton
                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_FORE.ordinal -> mCntFore =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_GOMORE_BADMINTON_CNT_BACK.ordinal -> mCntBack =
                    readInt16(mByteOrder)
                //golf
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_BACKSWING.ordinal -> mBackSwingTime =
                    readInt8()
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_DOWNSWING.ordinal -> mDownSwingTime =
                    readInt8()
                //basketball
                DataType.WORKOUT_DATA_KEY_GOMORE_BASKETBALL_DRIBBLE_TIME.ordinal -> mDribbleTime =
                    readInt8()
                //jump rope
                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_TRIP_COUNT.ordinal -> mTripCount =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_GOMORE_JUMP_SESSION_COUNT.ordinal -> mSessionCount =
                    readInt16(mByteOrder)
                //run
                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_STA_BALANCE.ordinal -> mStaBalance =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_STEP_LEN.ordinal -> mStepLen =
                    readFloat(mByteOrder)
                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_VERTICAL_OSCILLATION.ordinal -> mVerticalOscillation =
                    readInt16(mByteOrder)
                DataType.WORKOUT_DATA_KEY_GOMORE_RUN_RUN_POWER_WATT.ordinal -> mRunPowerWatt =
                    readInt16(mByteOrder)
                // Five one-byte zone values, written in place into the existing array, which a
                // copy() of this object shares.
                DataType.WORKOUT_DATA_KEY_PERSONAL_ZONE.ordinal -> {
                    for (i in 0..4) {
                        mBpmZoneCount[i] = readInt8()
                    }
                }
                //golf rowing elliptical
                DataType.WORKOUT_DATA_KEY_GOMORE_GOLF_CADENCE.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE.ordinal,
                -> mCadence = readFloat(mByteOrder)

                // Both max-cadence keys are one byte and share mMaxCadence, while the float
                // cadence keys above share mCadence. In both cases the last entry wins.
                DataType.WORKOUT_DATA_KEY_GOMORE_ROWING_CADENCE_MAX.ordinal,
                DataType.WORKOUT_DATA_KEY_GOMORE_ELLIPTICAL_CADENCE_MAX.ordinal,
                -> mMaxCadence = readInt8()

                DataType.WORKOUT_DATA_KEY_LACTATE_THRESHOLD_HR.ordinal -> mLactateThresholdHr =
                    readInt8()
                DataType.WORKOUT_DATA_KEY_LACTATE_PACE.ordinal -> mLactateThresholdPace =
                    readInt32(mByteOrder)
                DataType.WORKOUT_DATA_KEY_TRAINING_STATUS.ordinal -> mTrainingStatus =
                    readInt8()
                DataType.WORKOUT_DATA_KEY_FITNESS_AGE.ordinal -> mFitnessAge =
                    readInt8()
                // Nine float32 values, 36 bytes, written in place into mFitnessLevel.
                DataType.WORKOUT_DATA_KEY_LEVEL_OUT.ordinal -> {
                    for (i in 0..8) {
                        mFitnessLevel[i] = readFloat(mByteOrder)
                    }
                }
                // Always reads the full 64-point block so the stream stays aligned, then keeps
                // only the first mPathCount points. That count comes from PATH_POINTS_INFO, so the
                // info entry must come first. If the points arrive first, mPathCount is still 0
                // and the list ends up empty. A count above 64 keeps all 64.
                DataType.WORKOUT_DATA_KEY_PATH_POINTS.ordinal -> {
                    val pathPoints = mutableListOf<FloatArray>()
                    for (index in 0 until WORKOUT_MAX_POINT) {
                        pathPoints.add(floatArrayOf(readFloat(mByteOrder), readFloat(mByteOrder)))
                    }
                    mPathPoints = pathPoints.take(mPathCount)
                }
                // Three int32 values (12 bytes): count, sample interval, and a third value that is
                // read only to keep the stream aligned.
                DataType.WORKOUT_DATA_KEY_PATH_POINTS_INFO.ordinal -> {
                    mPathCount = readInt32(mByteOrder)
                    mPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // HR block: 64 one-byte samples, trimmed to mHrPathCount by the same info-first
                // rule as the GPS path.
                DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS.ordinal -> {
                    val hrPathPoints = mutableListOf<Int>()
                    for (index in 0 until WORKOUT_MAX_POINT) {
                        hrPathPoints.add(readInt8())
                    }
                    mHrPathPoints = hrPathPoints.take(mHrPathCount)
                }
                DataType.WORKOUT_DATA_KEY_HR_PATH_POINTS_INFO.ordinal -> {
                    mHrPathCount = readInt32(mByteOrder)
                    mHrPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Pace block: 64 int32 samples, 256 bytes, trimmed to mPacePathCount.
                DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS.ordinal -> {
                    val pacePathPoints = mutableListOf<Int>()
                    for (index in 0 until WORKOUT_MAX_POINT) {
                        pacePathPoints.add(readInt32(mByteOrder))
                    }
                    mPacePathPoints = pacePathPoints.take(mPacePathCount)
                }
                DataType.WORKOUT_DATA_KEY_PACE_PATH_POINTS_INFO.ordinal -> {
                    mPacePathCount = readInt32(mByteOrder)
                    mPacePathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Speed samples are float32 on the wire but are stored as Int. toInt() truncates
                // toward zero, so 12.9 becomes 12.
                DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS.ordinal -> {
                    val speedPathPoints = mutableListOf<Int>()
                    for (index in 0 until WORKOUT_MAX_POINT) {
                        speedPathPoints.add(readFloat(mByteOrder).toInt())
                    }
                    mSpeedPathPoints = speedPathPoints.take(mSpeedPathCount)
                }
                DataType.WORKOUT_DATA_KEY_SPEED_PATH_POINTS_INFO.ordinal -> {
                    mSpeedPathCount = readInt32(mByteOrder)
                    mSpeedPathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Power samples are float32, truncated to Int in the same way. Their count and
                // interval come from POWER_PATH_POINTS_INFO into mPowerCount and mPowerInterval,
                // by the same info-first rule as the GPS path.
                DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS.ordinal -> {
                    val powerPoints = mutableListOf<Int>()
                    for (index in 0 until WORKOUT_MAX_POINT) {
                        powerPoints.add(readFloat(mByteOrder).toInt())
                    }
                    mPowerPoints = powerPoints.take(mPowerCount)
                }
                DataType.WORKOUT_DATA_KEY_POWER_PATH_POINTS_INFO.ordinal -> {
                    mPowerCount = readInt32(mByteOrder)
                    mPowerInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Altitude block: 64 int16 samples, 128 bytes, trimmed to mAltitudePathCount.
                DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS.ordinal -> {
                    val altitudePathPoints = mutableListOf<Int>()
                    for (index in 0 until WORKOUT_MAX_POINT) {
                        altitudePathPoints.add(readInt16(mByteOrder))
                    }
                    mAltitudePathPoints = altitudePathPoints.take(mAltitudePathCount)
                }
                DataType.WORKOUT_DATA_KEY_ALTITUDE_PATH_POINTS_INFO.ordinal -> {
                    mAltitudePathCount = readInt32(mByteOrder)
                    mAltitudePathSampleInterval = readInt32(mByteOrder)
                    readInt32(mByteOrder)
                }

                // Five int16 values, 10 bytes, written in place into mBestRunTime.
                DataType.WORKOUT_DATA_KEY_BEST_RUN_TIME.ordinal -> {
                    for (i in 0..4) mBestRunTime[i] = readInt16(mByteOrder)
                }
                DataType.WORKOUT_DATA_KEY_TL_TREND.ordinal -> {
                    mTlTrend = readFloat(mByteOrder)
                }
                DataType.WORKOUT_DATA_KEY_AEROBIC.ordinal -> {
                    realTimeAerobic = readFloat(mByteOrder)
                }
                DataType.WORKOUT_DATA_KEY_ANAEROBIC.ordinal -> {
                    realTimeAnaerobic = readFloat(mByteOrder)
                }
                // KCAL_OUT is read as int16 into mCalorieTotal, separately from the int32 CALORIE
                // key stored in mCalorie.
                DataType.WORKOUT_DATA_KEY_KCAL_OUT.ordinal -> {
                    mCalorieTotal = readInt16(mByteOrder)
                }
                DataType.WORKOUT_DATA_KEY_FAT_OUT.ordinal -> {
                    mFatTotal = readFloat(mByteOrder)
                }
                DataType.WORKOUT_DATA_KEY_CARBO_OUT.ordinal -> {
                    mCarboTotal = readFloat(mByteOrder)
                }

                // navigator
                DataType.CD_WORKOUT_DATA_KEY_TOTAL_TARGET_TIME.ordinal -> mNavigatorTargetTime =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_TOTAL_ACTUAL_TIME.ordinal -> mNavigatorActualTime =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_TIME_DIFFERENCE.ordinal -> mNavigatorDifferenceTime =
                    readInt32(mByteOrder)
                // Each status entry is a single byte, while the other navigator values are int32.
                DataType.CD_WORKOUT_DATA_KEY_TIME_STATUS.ordinal -> mNavigatorStatusTime =
                    readInt8()
                DataType.CD_WORKOUT_DATA_KEY_TARGET_DISTANCE.ordinal -> mNavigatorTargetDistance =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_ACTUAL_DISTANCE.ordinal -> mNavigatorActualDistance =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_DISTANCE_DIFFERENCE.ordinal -> mNavigatorDifferenceDistance =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_DISTANCE_STATUS.ordinal -> mNavigatorStatusDistance =
                    readInt8()
                DataType.CD_WORKOUT_DATA_KEY_TARGET_PACE.ordinal -> mNavigatorTargetPace =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_ACTUAL_PACE.ordinal -> mNavigatorActualPace =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_PACE_DIFFERENCE.ordinal -> mNavigatorDifferencePace =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_PACE_STATUS.ordinal -> mNavigatorStatusPace =
                    readInt8()
                DataType.CD_WORKOUT_DATA_KEY_TARGET_SPEED.ordinal -> mNavigatorTargetSpeed =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_ACTUAL_SPEED.ordinal -> mNavigatorActualSpeed =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_SPEED_DIFFERENCE.ordinal -> mNavigatorDifferenceSpeed =
                    readInt32(mByteOrder)
                DataType.CD_WORKOUT_DATA_KEY_SPEED_STATUS.ordinal -> mNavigatorStatusSpeed =
                    readInt8()
                else -> readBytes(dataLen)
            }
            // 2(short)
            datatype = readInt16()
        } while (datatype > 0)
    }

    // Overrides the data-class toString and prints only header fields, so a logged record shows
    // none of the decoded entries.
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BleWorkout4(mStart=$mStart")
        sb.append(", mEnd=$mEnd")
        sb.append(", mSize=$mSize")
        sb.append(", mChildNumber=$mChildNumber")
        sb.append(", mMode=$mMode")
        return sb.toString()
    }
}
