/*
 * A plain data holder with one getter and setter per field. LiveActionDao copies every field to
 * and from its column by position, so the order of the fields, the constructor arguments and the
 * table columns line up.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

/**
 * One recorded change (target, targerId, operation and its encoded payload) waiting to be uploaded;
 * sync turns true once the server has it. Row of table "LIVE_ACTION" (see LiveActionDao).
 */
public class LiveAction implements Serializable {

    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back through setId.
     */
    private Long id;
    private Long scheduleId;
    /**
     * Stored as 1 or 0 in an INTEGER column; a null value stays null in the row.
     */
    private Boolean sync;
    private Integer processStatus;
    private Integer producerCount;
    private Integer version;
    private String target;
    private Long targerId;
    private String operation;
    /**
     * Set on its own and not derived from payload by this class.
     */
    private Integer payloadSize;
    /**
     * Written to and read from a BLOB column as raw bytes.
     */
    private byte[] payload;
    private Integer threshold;
    private Integer consumerCount;
    private Integer statisticsType;
    /**
     * Milliseconds since the epoch when built by the fourteen-argument constructor.
     */
    private Long createTime;

    /**
     * A new action to store: createTime is taken from the clock, so the unsynced actions of a
     * schedule can be read back in the order they were recorded.
     */
    public LiveAction(Long id, Long scheduleId, Boolean sync, Integer processStatus, Integer producerCount, Integer version, String target, Long targerId, String operation, Integer payloadSize, byte[] payload, Integer threshold, Integer consumerCount, Integer statisticsType) {
        // Two actions recorded one after the other get createTime values in recording order, since
        // each call reads the clock at construction time.
        this(id, scheduleId, sync, processStatus, producerCount, version, target, targerId, operation, payloadSize, payload, threshold, consumerCount, statisticsType, System.currentTimeMillis());
    }

    /**
     * The DAO builds entities with this constructor so the stored createTime is kept as it was,
     * including null, and the clock is not read.
     */
    public LiveAction(Long id, Long scheduleId, Boolean sync, Integer processStatus, Integer producerCount, Integer version, String target, Long targerId, String operation, Integer payloadSize, byte[] payload, Integer threshold, Integer consumerCount, Integer statisticsType, Long createTime) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.sync = sync;
        this.processStatus = processStatus;
        this.producerCount = producerCount;
        this.version = version;
        this.target = target;
        this.targerId = targerId;
        this.operation = operation;
        this.payloadSize = payloadSize;
        this.payload = payload;
        this.threshold = threshold;
        this.consumerCount = consumerCount;
        this.statisticsType = statisticsType;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * The result may be null; using it directly in a condition unboxes it and throws
     * NullPointerException when it is null.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(Integer processStatus) {
        this.processStatus = processStatus;
    }

    public Integer getProducerCount() {
        return producerCount;
    }

    public void setProducerCount(Integer producerCount) {
        this.producerCount = producerCount;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Long getTargerId() {
        return targerId;
    }

    public void setTargerId(Long targerId) {
        this.targerId = targerId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public Integer getPayloadSize() {
        return payloadSize;
    }

    public void setPayloadSize(Integer payloadSize) {
        this.payloadSize = payloadSize;
    }

    /**
     * Returns the stored array itself, so changes made to it alter this entity.
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * Keeps the caller's array as it is, so later changes to that array show up here.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public Integer getThreshold() {
        return threshold;
    }

    public void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    public Integer getConsumerCount() {
        return consumerCount;
    }

    public void setConsumerCount(Integer consumerCount) {
        this.consumerCount = consumerCount;
    }

    public Integer getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(Integer statisticsType) {
        this.statisticsType = statisticsType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
