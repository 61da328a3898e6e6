/*
 * Builds the response Gson in two layers: base knows only the play-by-play element adapter, and
 * gson adds the response deserializer, which is handed base. The tests check that resources listed
 * under includes are attached where data refers to them, that mutually referring resources resolve
 * without looping, and that play-by-play data reads the same from an array or an index-keyed
 * object.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.deserializators.playbyplay

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalrelix.match.nbl1.data.entity.Nbl1TeamData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.nbl1.data.entity.Nbl1Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class Nbl1DeserializersTest {
    private val base = GsonBuilder().registerTypeAdapter(Nbl1PlayByPlayDeserializer.Element::class.java, Nbl1PlayByPlayDeserializer()).create()
    /**
     * The response deserializer gets base, which has no response adapter of its own.
     */
    private val gson: Gson = base.newBuilder().registerTypeAdapter(Nbl1ApiResponse::class.java, Nbl1ApiResponseDeserializer(base)).create()
    /**
     * A TypeToken keeps the generic arguments that a plain class literal would lose.
     */
    private val teams = object : TypeToken<Nbl1ApiResponse<List<Nbl1TeamData>>>() {}.type

    @Test
    fun includedResourcesAreAttachedWhereReferenced() {
        val team = """{"entityId":"7","entity":{"id":"b1n81:7","resourceType":"entities"}}"""
        val withIncludes = gson.fromJson<Nbl1ApiResponse<List<Nbl1TeamData>>>(
            """{"data":[$team],"includes":{"resources":{"entities":{"b1n81:7":{"nameFullLocal":"Hawks"}}}}}""", teams)
        assertEquals("Hawks", withIncludes.data[0].teamResource?.details?.nameFullLocal)
        val without = gson.fromJson<Nbl1ApiResponse<List<Nbl1TeamData>>>("""{"data":[$team]}""", teams)
        assertEquals("7", without.data[0].id)
        // Without includes, the reference stays unresolved: the id is still read, but details stay
        // null.
        assertNull(without.data[0].teamResource?.details)
    }

    /**
     * A club refers to another club through a resource, so included resources can point at each
     * other.
     */
    private class Club(val nameFullLocal: String? = null, val rival: Nbl1Resource<Club>? = null)

    @Test
    fun resourcesThatReferToEachOtherAreAttachedWithoutALoop() {
        fun ref(id: String) = """{"id":"$id","resourceType":"entities"}"""
        val type = object : TypeToken<Nbl1ApiResponse<List<Club>>>() {}.type
        val clubs = gson.fromJson<Nbl1ApiResponse<List<Club>>>(
            """{"data":[{"rival":${ref("a")}},{"rival":${ref("b")}}],"includes":{"resources":{"entities":{
            "a":{"nameFullLocal":"Hawks","rival":${ref("b")}},"b":{"nameFullLocal":"Rams","rival":${ref("a")}}}}}}""", type)
        /**
         * data[0] → a → b gives "Rams", and data[1] → b → a gives "Hawks"; the test also requires
         * decoding to finish.
         */
        assertEquals(listOf("Rams", "Hawks"), clubs.data.map { it.rival?.details?.rival?.details?.nameFullLocal })
    }

    @Test
    fun playByPlayReadsArraysAndIndexMaps() {
        val type = object : TypeToken<Nbl1ApiResponse<Nbl1PlayByPlayDeserializer.Element>>() {}.type
        val array = gson.fromJson<Nbl1ApiResponse<Nbl1PlayByPlayDeserializer.Element>>(
            """{"data":[{"eventId":"1","eventType":"2pt"},{"eventId":"2","eventType":"foul"}]}""", type)
        val map = gson.fromJson<Nbl1ApiResponse<Nbl1PlayByPlayDeserializer.Element>>(
            """{"data":{"1":{"eventId":"1","eventType":"2pt"},"2":{"eventId":"2","eventType":"foul"}}}""", type)
        // eventType is read as actionType, and the index-keyed object yields the same list in the
        // same order as the array.
        assertEquals(listOf("2pt", "foul"), array.data.list.map { it.actionType })
        assertEquals(array.data.list, map.data.list)
    }
}
