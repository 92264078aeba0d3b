package com.valvanor.desk.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.launcher.Screen

/** The main screen's loading hint: a reload after 8 s without ready content, gone once it is ready. */
class LoadingHintJobTest : StartJob() {
    @Test
    fun aPageThatIsNotReadyOffersAReloadUntilItIs() {
        play("boot", "wait 8000")
        assertEquals(listOf("重新加载"), Screen.texts(launcher.activity))
        play("tap 重新加载", "loaded")
        assertTrue(Screen.texts(launcher.activity).isEmpty())
    }
}
