package com.pellavia.www.company.nanfeng.api.entity;

/**
 * One organisation of the header lists (header/channel, header/search, header/myHeader).
 */
public class PartyItemEntity {
}
