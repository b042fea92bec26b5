/*
 * An empty abstract base with no state or behaviour, which CommonRepository extends.
 */
package com.lorratec.study.repository

abstract class BaseRepository
